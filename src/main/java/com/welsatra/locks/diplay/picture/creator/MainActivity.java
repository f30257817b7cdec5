/*
 * Builds a square picture: onCreate sizes a frame from the display width and wires the buttons,
 * grid and list. A photo comes from the gallery or the camera and is loaded into the frame in
 * onActivityResult. The colour grid and the font list both style the overlaid text through
 * onItemClick. Save snapshots the frame into dpBitmap and opens ShareFrag. The static AppConstant
 * fields carry the display size and the camera file's URI across calls.
 */
package com.welsatra.locks.diplay.picture.creator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.locks.diplay.picture.creator.adapters.ColorAdapter;
import com.welsatra.locks.diplay.picture.creator.adapters.FontAdapter;
import com.welsatra.locks.diplay.picture.creator.frags.ShareFrag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Null until the save button sets it, which happens just before ShareFrag is added; the share
	 * screen shows this same bitmap object.
	 */
	public Bitmap dpBitmap;
	/**
	 * True when another app started this one to pick an image; ShareFrag then hands the DP back.
	 */
	public boolean isWatsapp;
	RelativeLayout dprl;
	ImageView dpim;
	EditText toptxt;
	ColorAdapter colorAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		String action = getIntent().getAction();
		// A plain ACTION_MAIN launch gives false, so the share screen keeps the activity open
		// instead of returning a result.
		isWatsapp = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Kept in static fields and rewritten on every create, so readers see the size from the
		// latest activity.
		AppConstant.defDisplayW = dm.widthPixels;
		AppConstant.defDisplayH = dm.heightPixels;

		// Square, the side of ShareFrag's image slot: its 80% frame less two 110 px margins.
		dprl = (RelativeLayout) findViewById(R.id.dprl);
		// For a 960 px wide display: 960 * 0.8 = 768, less 220 gives a 548 px side.
		int side = (int) (AppConstant.defDisplayW * 0.8f) - 220;
		// Set on the params before the first layout pass; onActivityResult later reads this width
		// back as the target size for the photo.
		dprl.getLayoutParams().width = side;
		dprl.getLayoutParams().height = side;
		dpim = (ImageView) findViewById(R.id.dpim);
		toptxt = (EditText) findViewById(R.id.toptxt);

		findViewById(R.id.gallery).setOnClickListener(this);
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.savebt).setOnClickListener(this);

		colorAdapter = new ColorAdapter(this);
		GridView colorgrid = (GridView) findViewById(R.id.colorgrid);
		colorgrid.setAdapter(colorAdapter);
		colorgrid.setOnItemClickListener(this);
		ListView facelist = (ListView) findViewById(R.id.facelist);
		facelist.setAdapter(new FontAdapter(this));
		facelist.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), AppConstant.PICK_GALLERY);
			break;
		case R.id.camera:
			File dir = new File(Environment.getExternalStorageDirectory(), AppConstant.folderName);
			dir.mkdirs();
			// The file name is fixed, so each shot overwrites the last. The URI is kept statically
			// because onActivityResult must read it back: the camera result carries no data for
			// it.
			AppConstant.imageUri = Uri.fromFile(new File(dir, "camera" + AppConstant.save_format));
			Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			capture.putExtra(MediaStore.EXTRA_OUTPUT, AppConstant.imageUri);
			startActivityForResult(capture, AppConstant.PICK_CAMERA);
			break;
		case R.id.savebt:
			// The caret is hidden for the snapshot only, so it does not appear in the saved image.
			toptxt.setCursorVisible(false);
			dpBitmap = BitmapUtils.TakeShotOfView(dprl);
			toptxt.setCursorVisible(true);
			// On the back stack, so Back returns to the editor with its current state.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, new ShareFrag()).addToBackStack(null).commit();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Both the grid and the list report here, and only the grid's id is tested: any other tap
		// is taken to be a font row, whose txtview typeface is copied. Grid items are colour
		// strings, such as "#037536" at position 5.
		if (parent.getId() == R.id.colorgrid)
			toptxt.setTextColor(Color.parseColor(colorAdapter.getItem(pos)));
		else
			toptxt.setTypeface(((TextView) view.findViewById(R.id.txtview)).getTypeface());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the frame's current image in place.
		if (resultCode != RESULT_OK)
			return;
		// Camera results ignore data, which can be null, and read the file named at click time;
		// gallery results carry the picked URI.
		Uri picked = requestCode == AppConstant.PICK_CAMERA ? AppConstant.imageUri : data.getData();
		try {
			InputStream in = getContentResolver().openInputStream(picked);
			Bitmap photo = BitmapFactory.decodeStream(in);
			in.close();
			int side = dprl.getLayoutParams().width;
			// With equal sides the height becomes side and the width keeps the ratio, so a 200 by
			// 100 photo comes back 1096 by 548 when side is 548.
			dpim.setImageBitmap(BitmapUtils.resizeBitmapInOneSide(photo, side, side));
		} catch (IOException e) {
			// Failures are only logged, and the frame keeps its previous image.
			e.printStackTrace();
		}
	}
}
