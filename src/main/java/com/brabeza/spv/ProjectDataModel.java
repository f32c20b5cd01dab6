/*
 * Works out the project's date range from its tasks. TaskOutlineView scales its chart by these
 * start and finish fields.
 */
package com.brabeza.spv;

import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.Task;

import java.util.Date;
import java.util.Iterator;

/**
 * The project's date range: its earliest start and latest finish.
 */
public class ProjectDataModel
{
   Date start = null;
   Date finish = null;

   public void load(MPPFile file)
   {
      // Resetting first means a reload never keeps a range from an earlier file. Tasks without a
      // start or finish are skipped. If no task has a date, both fields stay null, and the chart
      // then draws nothing.
      start = null;
      finish = null;
      for (Iterator it = file.getAllTasks().iterator(); it.hasNext();)
      {
         Task task = (Task)it.next();
         if (task.getStart() != null && (start == null || task.getStart().before(start)))
         {
            start = task.getStart();
         }
         if (task.getFinish() != null && (finish == null || task.getFinish().after(finish)))
         {
            finish = task.getFinish();
         }
      }
   }
}
