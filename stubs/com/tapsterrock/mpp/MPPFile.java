// Stand-in for the old MPXJ API's MPPFile (com.tapsterrock.mpp), which no
// registry serves: reads an .mpp file with net.sf.mpxj's MPPReader (org.mpxj).
package com.tapsterrock.mpp;

import com.tapsterrock.mpx.MPXException;
import com.tapsterrock.mpx.Resource;
import com.tapsterrock.mpx.Task;

import java.util.Iterator;
import java.util.LinkedList;

import org.mpxj.ProjectFile;
import org.mpxj.mpp.MPPReader;

public class MPPFile
{
   private final LinkedList tasks = new LinkedList();
   private final LinkedList resources = new LinkedList();

   public MPPFile(String path) throws MPXException
   {
      ProjectFile project;
      try
      {
         project = new MPPReader().read(path);
      }
      catch (Exception e)
      {
         throw new MPXException(e.getMessage());
      }
      for (Iterator it = project.getTasks().iterator(); it.hasNext();)
      {
         tasks.add(new Task((org.mpxj.Task)it.next()));
      }
      for (Iterator it = project.getResources().iterator(); it.hasNext();)
      {
         resources.add(new Resource((org.mpxj.Resource)it.next()));
      }
   }

   /** The tasks in file order. */
   public LinkedList getAllTasks()
   {
      return tasks;
   }

   public LinkedList getAllResources()
   {
      return resources;
   }
}
