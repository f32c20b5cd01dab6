// Stand-in for the old MPXJ API's Task (com.tapsterrock.mpx), which no registry
// serves: hands on to a task of net.sf.mpxj (org.mpxj), dates as java.util.Date.
package com.tapsterrock.mpx;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Iterator;

import org.mpxj.ResourceAssignment;

public class Task
{
   private final org.mpxj.Task task;

   public Task(org.mpxj.Task task)
   {
      this.task = task;
   }

   public int getIDValue()
   {
      return task.getID() == null ? 0 : task.getID().intValue();
   }

   public Integer getOutlineLevel()
   {
      return task.getOutlineLevel() == null ? Integer.valueOf(0) : task.getOutlineLevel();
   }

   public String getOutlineNumber()
   {
      return task.getOutlineNumber();
   }

   public String getName()
   {
      return task.getName();
   }

   public Date getStart()
   {
      return toDate(task.getStart());
   }

   public Date getFinish()
   {
      return toDate(task.getFinish());
   }

   public String getDuration()
   {
      return task.getDuration() == null ? null : task.getDuration().toString();
   }

   public Integer getPercentageComplete()
   {
      Number value = task.getPercentageComplete();
      return Integer.valueOf(value == null ? 0 : value.intValue());
   }

   public boolean getSummary()
   {
      return task.getSummary();
   }

   public boolean getMilestone()
   {
      return task.getMilestone();
   }

   public boolean getCritical()
   {
      return task.getCritical();
   }

   /** The names of the task's resources, joined with commas. */
   public String getResourceNames()
   {
      StringBuffer names = new StringBuffer();
      for (Iterator it = task.getResourceAssignments().iterator(); it.hasNext();)
      {
         org.mpxj.Resource resource = ((ResourceAssignment)it.next()).getResource();
         if (resource != null && resource.getName() != null)
         {
            names.append(names.length() > 0 ? ", " : "").append(resource.getName());
         }
      }
      return names.toString();
   }

   private static Date toDate(LocalDateTime time)
   {
      return time == null ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
   }
}
