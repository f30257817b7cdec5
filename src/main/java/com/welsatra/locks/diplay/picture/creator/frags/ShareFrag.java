/*
 * Shows the finished picture from MainActivity.dpBitmap and saves it as a JPEG in "Dp Creator" as
 * soon as the view exists. A share button sends the saved file. When MainActivity's isWatsapp flag
 * is set and the save succeeded, the saved file's Uri is returned as the activity result and the
 * activity finishes. A banner ad is loaded at the end.
 */
package com.welsatra.locks.diplay.picture.creator.frags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welsatra.locks.diplay.picture.creator.AppConstant;
import com.welsatra.locks.diplay.picture.creator.BitmapUtils;
import com.welsatra.locks.diplay.picture.creator.MainActivity;
import com.welsatra.locks.diplay.picture.creator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareFrag extends Fragment implements View.OnClickListener {
	/**
	 * Assigned in onViewCreated; the share button sends this file. Null when the save failed.
	 */
	File forShare;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.share_frag, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.sharerl);
		ImageView im = (ImageView) view.findViewById(R.id.imshare);

		// Makes the frame square at 80% of screen width: with defDisplayW 1080 each side is 864
		// px; if defDisplayW is still 0 the frame has no size.
		int side = (int) (AppConstant.defDisplayW * 0.8f);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				side, side);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Margins are raw pixels, not dp.
		param.setMargins(30, 30, 30, 30);
		rl.setLayoutParams(param);

		// Both sides use the bitmap's width, so a non-square picture is fitted into a square box.
		param = new RelativeLayout.LayoutParams(
				 ((MainActivity) getActivity()).dpBitmap.getWidth(),
				((MainActivity) getActivity()).dpBitmap.getWidth());
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		param.setMargins(110, 110, 110, 110);
		im.setLayoutParams(param);

		im.setImageBitmap(((MainActivity) getActivity()).dpBitmap);

		// Runs on each onViewCreated, so recreating the view writes another timestamped file; a
		// failed write leaves forShare null.
		forShare = BitmapUtils.saveBitmap(
				((MainActivity) getActivity()).dpBitmap, "Dp Creator", "dp",
				getActivity(), ".jpg", Bitmap.CompressFormat.JPEG);

		// when started by another app to pick an image, return the saved file to it
		if (((MainActivity) getActivity()).isWatsapp && forShare != null) {

			Intent shareIntent = new Intent();
			shareIntent.setType("image/*");
			shareIntent.setData(Uri.fromFile(forShare));
			// Calls setResult before finish so the caller receives the Uri.
			getActivity().setResult(Activity.RESULT_OK, shareIntent);
			getActivity().finish();
		}

		view.findViewById(R.id.shareimg).setOnClickListener(this);
		AdView mAdView = (AdView) view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.shareimg:
			// Does nothing when the save failed, since there is no file to send.
			if (forShare != null)
				BitmapUtils.shareImage(forShare, getActivity());

			break;

		}

	}

	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
