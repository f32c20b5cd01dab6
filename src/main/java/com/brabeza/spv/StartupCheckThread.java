/*
 * Runs on its own thread to fetch the newest version number from the update address. It compares
 * that number with VERSION and passes a message to MainWindow.report. Network and parse failures
 * all become the same "could not be reached" message.
 */
package com.brabeza.spv;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads the newest version from the update address (the system
 * property spv.updateUrl points it elsewhere) and reports whether
 * it is newer than this program's.
 */
public class StartupCheckThread extends Thread
{
   static final String VERSION = "1.0";

   public StartupCheckThread(MainWindow window)
   {
   }

   public void run()
   {
      String text;
      try
      {
         URLConnection connection = new URL(System.getProperty("spv.updateUrl",
            "https://www.brabeza.com/spv/version.txt")).openConnection();
         // Ten-second connect and read limits keep the thread from waiting without end on a silent
         // server.
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
         try
         {
            // Only the first line of the reply counts, with spaces trimmed. An empty reply or a
            // non-numeric part throws here or in isNewer and is caught below.
            String latest = in.readLine().trim();
            text = isNewer(latest, VERSION) ? "Version " + latest + " is available."
               : "You have the newest version, " + VERSION + ".";
         }
         finally
         {
            in.close();
         }
      }
      catch (Exception e)
      {
         text = "The update server could not be reached.";
      }
      MainWindow.report(text, false);
   }

   /** Compares dotted version numbers part by part. */
   static boolean isNewer(String version, String than)
   {
      String[] a = version.split("\\.");
      String[] b = than.split("\\.");
      // Missing parts count as 0. For example, "1.10" against "1.9" gives 10 > 9, so true. "1.0"
      // against "1" is equal all through, so false.
      for (int i = 0; i < Math.max(a.length, b.length); i++)
      {
         int x = i < a.length ? Integer.parseInt(a[i]) : 0;
         int y = i < b.length ? Integer.parseInt(b[i]) : 0;
         if (x != y)
         {
            return x > y;
         }
      }
      return false;
   }
}
