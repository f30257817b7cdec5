/*
 * Backs a colour picker with one swatch per entry in colors. getView inflates or reuses a colorplt
 * row and copies the shared blank 75x75 bitmap. It fills the copy with that position's colour and
 * shows it in a CircularImageView. getItem returns the hex string at the same position, so a row's
 * index maps directly to its colour.
 */
package com.welsatra.locks.diplay.picture.creator.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welsatra.locks.diplay.picture.creator.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ColorAdapter  extends BaseAdapter{

    /**
     * Static, so every ColorAdapter shares one inflater, and each new instance replaces it.
     */
    private static LayoutInflater inflater=null;
 Bitmap bitmap;
 /**
  * Holds 32 entries in eight groups of four; getCount, getItem and getView all index straight into
  * this array.
  */
 String colors[]={	
 		//Teal			
 		"#106857",
 		"#00a388",
 		"#00d1b3",
 		"#3effe8", 
 		//Green			
 		"#125b16",
 		"#037536",
 		"#00a651",
 		"#3eff18",
 		//Purple			
 		"#561099",
 		"#3200ce", 
 		"#1537ff",
 		"#6372fc",
 		//Pink			
 		"#890249",
 		"#bc0079", 
 		"#ec008c",
 		"#ff5cc4",
 		//yellow  			
		 "#efab00",
		 "#f9bd00",
		 "#ffd400",
		 "#ffeb73",
 		//brown			
		 "#994500",
		 "#d36400",
		 "#ff7900",
		 "#ffa245",
 		//leaf			
		 "#3c4c00",
		 "#587703",
		 "#699900",
		 "#a2ce00",
		 
 	 	 //Dark Purple			
		 "#4d006d", 
		 "#6d1889", 
		 "#6902a0", 
		 "#8f00d0"	 
 };
 	private Activity activity; 
	public ColorAdapter(Activity act ) 
	{
		inflater = (LayoutInflater)act. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One 75x75 bitmap, created once, is the blank that each row copies and paints.
		bitmap=Bitmap .createBitmap(75,75, Bitmap.Config.ARGB_8888);
		bitmap=bitmap.copy(bitmap.getConfig(), true);		
		activity=act;
	}
	@Override
	public int getCount()
	{
		return colors.length;
	}
 
 
 
	@Override
	public String getItem(int pos) { return colors[pos]; }
 
	@Override
	public long getItemId(int pos) { return pos;	}
 
 
 
 
 
	@Override
	public View getView(final int pos, View cv, ViewGroup parent) 
	{
		View vw = cv;
		// A recycled row skips inflating, but the colour and swatch below are set again for the
		// new position.
		if (cv == null)
		{
			vw = inflater.inflate(R.layout.colorplt, null);
		}
		CircularImageView circle= (CircularImageView) vw.findViewById(R.id.circle);
		circle.setdMax(Color.parseColor(colors[pos]));
		circle.setCircle(true);
    	
    	// Each row paints its own copy, so every swatch keeps its colour.
    	Bitmap swatch=bitmap.copy(bitmap.getConfig(), true);
    	Canvas canvas=new Canvas(swatch);
    	
    	    // drawColor fills the whole 75x75 copy; parseColor accepts these #rrggbb strings and
    	    // throws on a malformed one.
    	    canvas.drawColor(Color.parseColor(colors[pos]));
    	    
    	  
    	    circle.setImageBitmap(swatch); 
			return vw;
		
	}
 
}
