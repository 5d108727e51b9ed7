/*
 * Sets up process-wide state. onCreate stores the instance returned by getApplication and
 * getContext, starts the image loader, and hands further setup to a StartupTask on a background
 * thread. initCacheAndVitamio creates the cache and thumbnail folders and initializes Vitamio when
 * it isn't yet ready. Only then does it set isInitFinish, which onCreate resets to false.
 */
package com.mo.tokyoman;

import android.content.Context;
import android.os.Environment;

import com.ralrorix.reddotface.util.Util;
import com.tordevia.oplayer.util.FileUtils;

import io.vov.vitamio.Vitamio;

import java.io.File;

import jcifs.Config;

import unnamed.StartupTask;

public class Application extends android.app.Application
{
  public static final String BOMB_APPLICATION_ID = "YOUR_BMOB_APPLICATION_ID";
  private static Application instance;
  public static boolean isInitFinish;
  public static boolean isLocked = false;
  public static final String OPLAYER_CACHE_BASE = Environment.getExternalStorageDirectory() + "/tokyo man";
  public static final String OPLAYER_VIDEO_THUMB = OPLAYER_CACHE_BASE + "/.thumb/";

  static
  {
    Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
  }

  public static void initializeApplication(Application application)
  {
    application.initCacheAndVitamio();
  }

  public static Application getApplication()
  {
    return instance;
  }

  public static Context getContext()
  {
    return instance;
  }

  public static boolean deleteAllThumbnail()
  {
    boolean result = false;
    File thumbDir = new File(OPLAYER_VIDEO_THUMB);
    if (thumbDir != null)
    {
      File[] files = thumbDir.listFiles();
      // listFiles() returns null when the folder does not exist
      if (files != null)
      {
        int i = files.length;
        for (int j = 0; j < i; j++)
        {
          File file = files[j];
          file.delete();
        }
      }
      // Set after the loop no matter how many delete calls succeeded, and also when the folder is
      // missing, so true does not mean the folder is now empty.
      result = true;
    }
    return result;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    isLocked = false;
    instance = this;
    isInitFinish = false;
    Util.initImageLoader(this);
    // the remaining setup runs on a low-priority background thread
    Thread thread = new Thread(new StartupTask(this));
    // Priority 3 is below Thread.NORM_PRIORITY (5), so this startup work yields to threads of
    // normal priority.
    thread.setPriority(3);
    thread.start();
  }

  private void initCacheAndVitamio()
  {
    FileUtils.createIfNoExists(OPLAYER_CACHE_BASE);
    FileUtils.createIfNoExists(OPLAYER_VIDEO_THUMB);
    if (!Vitamio.isInitialized(this))
      Vitamio.initialize(this);
    isInitFinish = true;
  }

  public void destory()
  {
    instance = null;
  }

  @Override
  public void onTerminate()
  {
    super.onTerminate();
  }
}
