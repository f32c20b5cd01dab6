// Stand-in for the old MPXJ API's MPXException (com.tapsterrock.mpx), which no
// registry serves: thrown when a file can't be read as a project.
package com.tapsterrock.mpx;

public class MPXException extends Exception
{
   public MPXException(String message)
   {
      super(message);
   }
}
