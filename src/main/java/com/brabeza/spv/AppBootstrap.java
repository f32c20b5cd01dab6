package com.brabeza.spv;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

/**
 * Prepares logging before the window is built: a log file
 * in the settings folder for the window's logger.
 */
public class AppBootstrap
{
   public static void init()
   {
      try
      {
         SettingsStore.folder().mkdirs();
         MainWindow.logHandler = new FileHandler(
            new File(SettingsStore.folder(), "spv.log").getPath());
         Logger.getLogger(MainWindow.class.getName()).addHandler(MainWindow.logHandler);
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
}
