/*
 * Turns a file name into its canonical path and keeps the result for later calls to isResolved and
 * path.
 */
package com.brabeza.spv;

import java.io.File;
import java.io.IOException;

/**
 * Finds the real (canonical) path of a file.
 */
public class PathResolver
{
   private String path = null;

   public void resolve(String name)
   {
      try
      {
         path = new File(name).getCanonicalPath();
      }
      catch (IOException e)
      {
         // A failed call also clears any earlier result, so isResolved reports only the most
         // recent call.
         path = null;
      }
   }

   public boolean isResolved()
   {
      return path != null;
   }

   public String path()
   {
      return path;
   }
}
