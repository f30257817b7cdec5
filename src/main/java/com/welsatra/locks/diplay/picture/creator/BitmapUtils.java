package com.welsatra.locks.diplay.picture.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils  
{
	


	/**
     * This method is used to save bitmap to external storage
     * @param finalBitmap Bitmap that needs to be save to external storage
     * @param folderName folder name of external storage to save
     * @param picName picture name of bitmap that needs to be saved on external storage
     * @param act activity context to show toast message
     * @param format format of bitmap given
     * @param form compress format of bitmap given
     * @return the saved file, or null when it could not be written
     */
    public static File saveBitmap(Bitmap finalBitmap, String folderName,String picName,Activity act,String format , Bitmap.CompressFormat form) {

        // The image goes under the external storage root in the given folder; a failed mkdirs is
        // not checked.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" +folderName);
        myDir.mkdirs();
        // The millisecond timestamp keeps names distinct between saves, e.g. "dp" + 1234567 +
        // ".jpg" gives dp1234567.jpg.
        long time = System.currentTimeMillis();
        String fname = picName + time+format;
        File file = new File(myDir, fname);
        // Only a save in the same millisecond with the same prefix can collide; that older file is
        // replaced.
        if (file.exists())
            file.delete();
        // When the file can't be opened or written, the user is told so and callers get null; no
        // media scan is sent.
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality is fixed at 90 here, independent of AppConstant.saveQuality.
            boolean written = finalBitmap.compress(form, 90, out);
            out.flush();
            out.close();
            if (!written)
                throw new IOException("could not write " + file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(act.getApplicationContext(), "Your image could not be saved in /sdcard/"+folderName, Toast.LENGTH_LONG).show();
            return null;
        }
      Toast.makeText(act.getApplicationContext(), "Your image is saved in /sdcard/"+folderName, Toast.LENGTH_LONG).show();
     
        // This broadcast lets the media scanner index the new file so gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	      Uri contentUri = Uri.fromFile(file);
	      mediaScanIntent.setData(contentUri);
	      act.sendBroadcast(mediaScanIntent);
	      
	      return file;
    }

    /**
     * This method is used to share image through a chooser
     * @param file image path to share
     * @param act activity to give context
     */
    public static void shareImage(File file,Activity act){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("image/jpeg/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        act.startActivity(Intent.createChooser(share, "Share Image"));
    }
    public static void viewSavedImage(File file,Activity act){
        Intent share = new Intent(Intent.ACTION_VIEW);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setDataAndType(Uri.fromFile(file)  , "image/jpeg/png");
        act.startActivity(share);
    }
    /**
     * This method is used to convert bitmap immutable to mutable
     * @param bmp bitmap that needs to be mutable
     * @return mutable bitmap
     */
    public static Bitmap mutableBitmap(Bitmap bmp){
        // Returns a new mutable copy with the same config; the bitmap passed in is left as it was.
        return bmp.copy(bmp.getConfig(),true);
    }

    /**
     * This method resize the bitmap according to given height and width
     * It will not keep the original aspect ratio
     * @param bmp bitmap that needs to be resized
     * @param desiredWidth width of resized bitmap
     * @param desiredHeight height of resized bitmap
     * @return resized bitmap
     */
    public static Bitmap resizeBitmap(Bitmap bmp,int desiredWidth,int desiredHeight){
        Matrix mat=new Matrix();
        // Each axis scales on its own, e.g. 200x100 to 100x100 gives sx 0.5 and sy 1.0.
        float sx=(float)(desiredWidth)/bmp.getWidth();
        float sy=(float)(desiredHeight)/bmp.getHeight();
        mat.postScale(sx,sy);
        return Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),mat,false);
    }


    /**
     * This method is used to resized the bitmap according to width or given height
     * It automatically maintains the original ratio of width and height
     * @param bmp bitmap that needs to be resized
     * @param desiredWidth width of resized bitmap
     * @param desiredHeight height of resized bitmap
     * @return resized bitmap
     */
    public static Bitmap resizeBitmapInOneSide(Bitmap bmp,int desiredWidth,int desiredHeight){
        Matrix mat=new Matrix();
        float sx=(float)(desiredWidth)/bmp.getWidth();
        float sy=(float)(desiredHeight)/bmp.getHeight();
        // One factor, taken from the larger requested side, scales both axes. E.g. a 400x200
        // bitmap asked for 100x300 uses sy 1.5, giving 600x300.
        if(desiredWidth>desiredHeight)
            mat.postScale(sx,sx);
        else
            mat.postScale(sy,sy);
        return Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),mat,false);
    }

    /**
     * This method is used to rotate bitmap by given angle
     * @param bmp bitmap that needs to be rotated
     * @param degree angle given by user
     * @return rotated bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bmp,float degree){
        Matrix mat=new Matrix();
        // createBitmap sizes the result to the rotated bounds, so angles that are not multiples of
        // 90 enlarge it.
        mat.postRotate(degree);
        return Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),mat,false);
    }

    /**
     * This method is used to take photo of given view
     * @param finalView is the view for which picture needs to be taken
     * @return bitmap of given view
     */
    public static Bitmap TakeShotOfView(View  finalView){
        finalView.setDrawingCacheEnabled(true);
        finalView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The copy is taken before the cache is disabled, because disabling the cache destroys the
        // cached bitmap.
        Bitmap   bm = Bitmap.createBitmap(finalView.getDrawingCache());finalView.setDrawingCacheEnabled(false);
        return   bm;
    }



}
