/*
 * Closes the log file handler that AppBootstrap set up.
 */
package com.brabeza.spv;

/**
 * Releases what AppBootstrap opened.
 */
public class ResourceCleaner
{
   public static void clean()
   {
      if (MainWindow.logHandler != null)
      {
         MainWindow.logHandler.close();
         // Clearing the field makes a second call do nothing.
         MainWindow.logHandler = null;
      }
   }
}
