/*
 * Gate activity shown before the game: on a first launch it displays the asset privacy.txt in a
 * dialog that cannot be cancelled, and otherwise it jumps straight to the game activity. The
 * boolean isFirstIn in the SharedPreferences file myActivityName decides which path runs; it
 * defaults to true, and only onClickAgree sets it to false. gotoMainActivity starts the target
 * activity, dismisses the dialog if there is one and finishes this activity. onClickDisagree just
 * closes the dialog and the activity, so the dialog returns on the next launch.
 */
package com.velnolix.sdk.velnolix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.privacy_oldsg.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PrivacyAgreementActivity extends Activity {

	/**
	 * Set only by showPrivacy; it stays null on the path where the flag is already false.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean isFirstIn = getSharedPreferences("myActivityName", MODE_PRIVATE).getBoolean("isFirstIn", true);

		if(isFirstIn){

			showPrivacy("privacy.txt");

		}else{

			gotoMainActivity();
		}


	}

	public void onClickAgree(View view) {

		// commit writes synchronously, so the flag is stored before the activity finishes.
		SharedPreferences preferences = getSharedPreferences("myActivityName", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		// 存入数据
		editor.putBoolean("isFirstIn", false);
		// 提交修改
		editor.commit();

		gotoMainActivity();


	}

	public void gotoMainActivity() {


		try {

			// This is the default target; the manifest meta-data "GOToActivityName" replaces it,
			// and the default stays when that key is absent or the package lookup throws.
			String activityClassName="com.velnolix.body.UnityActivity";

			try {

				Bundle metaData=getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) activityClassName=metaData.getString("GOToActivityName", activityClassName);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Intent intent =new Intent();

			// If the class cannot be loaded, ClassNotFoundException skips startActivity and
			// finish, leaving this activity open.
			intent.setClass(this,Class.forName(activityClassName));

			startActivity(intent);

			if (dialog != null) dialog.dismiss();
			finish();

		}  catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void onClickDisagree(View view) {
		dialog.dismiss();
		finish();
	}


	public void showPrivacy(String str) {

		String initAssets = initAssets(str);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);

		TextView tv_title = view.findViewById(R.id.tv_title);
		tv_title.setText("用户协议和隐私保护指引");
		tv_title.setTextSize(17f);

		TextView tv_content = view.findViewById(R.id.tv_content);
		// Html.fromHtml collapses plain newlines, so they become <br> to keep line breaks;
		// LinkMovementMethod makes links in the text clickable.
		tv_content.setText(Html.fromHtml(initAssets.replace("\n","<br>")));
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		tv_content.setTextSize(13f);

		dialog = new AlertDialog.Builder(this).setView(view).show();

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The dialog takes two thirds of the screen width and four fifths of its height, e.g. a
		// 1080x2400 screen gives 720x1920.
		params.width = displayMetrics.widthPixels * 2 / 3;
		params.height = displayMetrics.heightPixels * 4 / 5;

		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

	}

	public String initAssets(String str) {
		// Stays null if the asset cannot be opened or read.
		String result =null;
		//1.获取AssetManger
		AssetManager assets = getAssets();
		try {
			//2.打开fileName
			InputStream open = assets.open(str);
			//3.输入流，读取数据
			result =getString(open);
			open.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;

	}

	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				// readLine strips "\r\n" or "\n", so every line, the last one included, ends with
				// a single "\n".
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
