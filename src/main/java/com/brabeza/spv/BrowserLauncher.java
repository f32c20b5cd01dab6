package com.brabeza.spv;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a page in the default browser: through Desktop where
 * it can browse, else through xdg-open.
 */
public class BrowserLauncher
{
   public static void openURL(String url) throws IOException
   {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
      {
         Desktop.getDesktop().browse(URI.create(url));
      }
      else
      {
         new ProcessBuilder(new String[] {"xdg-open", url}).start();
      }
   }
}
