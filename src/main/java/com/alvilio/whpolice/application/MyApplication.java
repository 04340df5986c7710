package com.alvilio.whpolice.application;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import com.alvilio.whpolice.model.User;

import java.io.File;

/**
 * 用来存储可以共用的数据
 *
 */
public class MyApplication extends Application{
	
	private static MyApplication singleton;
	public static MyApplication getInstance() {
        return singleton;
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		singleton = this;
	}
	
	private User user;
	public void login(User user) {
		this.user = user;
	}

	public void unRegist() {
		this.user = null;
	}

	public User getLoginUser() {
		return user;
	}
	
	
	private void createAllDir() {
		String path = getDiskCacheDir() + "/imageUpload/";
		File crashFile = new File(path);
		if (!crashFile.exists()) {
			crashFile.mkdirs();
		}
	}
	
	/**
	 * Get the internal cache directory path.
	 *
	 * @return The cache dir
	 */
	public String getDiskCacheDir() {
		return getCacheDir().getPath();
	}
	
	/**
	 * Check if OS version has external cache dir support.
	 * @return
	 */
    private boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
	/**
	 * Check if external storage is mounted or built-in.
	 * @return True if external storage is mounted or not removable.
	 */
    public static boolean sdCardIsAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }
}
