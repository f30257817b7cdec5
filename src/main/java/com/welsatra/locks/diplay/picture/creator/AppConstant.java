/*
 * Shared static settings: screen size, output folder, save and share format and quality, request
 * codes for gallery and camera picks, and an image Uri.
 */
package com.welsatra.locks.diplay.picture.creator;

import android.net.Uri;

public class AppConstant {

public static final String spdevId = "YOUR_DEVELOPER_ID"; 

/**
 * Stays 0 until something assigns it; ShareFrag sizes its frame from this width.
 */
public static int defDisplayW;
public static int defDisplayH; 
public static  final String folderName="DpCreator";
public static String save_format=".jpg";
public static String share_format=".jpg"; 
public static int saveQuality=100;
public static int shareQuality=100;

public static final int PICK_GALLERY=	1456,PICK_CAMERA=1345;
public static Uri imageUri;
}
