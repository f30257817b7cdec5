/*
 * Backs a font picker: each txtplt row shows the same sample label in the typeface loaded from the
 * assets for its position. The row index is therefore the only thing that tells one font from
 * another.
 */
package com.welsatra.locks.diplay.picture.creator.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatra.locks.diplay.picture.creator.R;

public class FontAdapter extends BaseAdapter{

    private static LayoutInflater inflater=null;
    /**
     * Holds eleven identical labels; this length sets the row count and so the highest-numbered
     * font file read.
     */
    String fonts[]={ "Your Text","Your Text","Your Text","Your Text","Your Text","Your Text","Your Text","Your Text","Your Text","Your Text","Your Text", 

};
 	private Activity activity; 
	public FontAdapter(Activity act ) 
	{
		inflater = (LayoutInflater)act. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity=act;
	}
	@Override
	public int getCount()
	{
		return fonts.length;
	}
 
 
 
	@Override
	public Object getItem(int pos) { return new String(fonts[pos]); }
 
	@Override
	public long getItemId(int pos) { return pos;	}
 
 
 
 
 
	@Override
	public View getView(final int pos, View cv, ViewGroup parent) 
	{
		View vw = cv;
		if (cv == null)
		{
			vw = inflater.inflate(R.layout.txtplt, null);
		}
		TextView tv= (TextView) vw.findViewById(R.id.txtview);
		// fonts are stored in assets as t1.ttf, t2.ttf, ...
		Typeface tp =Typeface.createFromAsset(activity.getAssets(),	"t"+(pos+1)+".ttf");
			// The typeface is loaded again on every getView call, recycled rows included.
			tv.setText(fonts[pos]);
			tv.setTypeface(tp);
			
			return vw;
		
	}
 
}
