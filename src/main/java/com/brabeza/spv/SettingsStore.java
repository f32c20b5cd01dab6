/*
 * Stores settings as key/value pairs in settings.properties inside the .spv folder. Every read and
 * write loads the whole file again, and a write stores the whole file back, so no copy stays in
 * memory between calls.
 */
package com.brabeza.spv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the settings in a properties file of the settings
 * folder, .spv under the user's home.
 */
public class SettingsStore
{
   static File folder()
   {
      return new File(System.getProperty("user.home"), ".spv");
   }

   private static File file()
   {
      return new File(folder(), "settings.properties");
   }

   private static Properties load() throws IOException
   {
      Properties settings = new Properties();
      // A missing file gives empty settings instead of an error.
      if (file().exists())
      {
         InputStream in = new FileInputStream(file());
         try
         {
            settings.load(in);
         }
         finally
         {
            in.close();
         }
      }
      return settings;
   }

   /** Returns the value stored under key, "" if none is. */
   public static synchronized String read(String key) throws IOException
   {
      return load().getProperty(key, "");
   }

   /**
    * Reads, changes one key and rewrites the file. Because the method is static synchronized, two
    * writes in this process can't lose each other's change.
    */
   public static synchronized void write(String key, String value) throws IOException
   {
      Properties settings = load();
      settings.setProperty(key, value);
      // Creates the folder first, because the file can't be opened for writing while its folder is
      // missing.
      folder().mkdirs();
      OutputStream out = new FileOutputStream(file());
      try
      {
         settings.store(out, null);
      }
      finally
      {
         out.close();
      }
   }
}
