/*
 * Table model over all of a project's tasks. The table sees only those whose ID has been marked
 * shown through setRowShown, and it sees them in task-list order. The list of shown task indices
 * is cached and rebuilt after any change. A separate set of collapsed outline numbers answers
 * isCollapsed and isHidden, but it does not change which rows the table sees.
 */
package com.brabeza.spv;

import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Holds every task of the project in file (or sorted) order; the
 * table sees the tasks that are shown, and summaries can be
 * collapsed by their outline number.
 */
public class TaskTableModel extends AbstractTableModel
    implements TableColumnModelListener
{
   static class Column
   {
      final String title;
      final int width;
      final int alignment;

      Column(String title, int width, int alignment)
      {
         this.title = title;
         this.width = width;
         this.alignment = alignment;
      }
   }

   /**
    * One entry per model column, in the order cell's switch uses. Column indices 5, 7, 8, 9, 10
    * and 11 are read by number in the renderer and the chart.
    */
   static final Column[] columns = {
      new Column("ID", 35, SwingConstants.RIGHT),
      new Column("Name", 220, SwingConstants.LEFT),
      new Column("Start", 120, SwingConstants.CENTER),
      new Column("Finish", 120, SwingConstants.CENTER),
      new Column("Duration", 65, SwingConstants.RIGHT),
      new Column("% Complete", 80, SwingConstants.RIGHT),
      new Column("Resource Names", 160, SwingConstants.LEFT),
      new Column("Summary Task", 90, SwingConstants.CENTER),
      new Column("Outline Level", 85, SwingConstants.RIGHT),
      new Column("Milestone", 70, SwingConstants.CENTER),
      new Column("Outline Number", 100, SwingConstants.LEFT),
      new Column("Critical Task", 85, SwingConstants.CENTER)};

   /**
    * Every task, in file order or the order TaskSorter last set. Row indices in rows point into
    * this list.
    */
   Vector tasks = new Vector();

   // Shown state by task ID, and the outline numbers of collapsed summaries.
   private final HashMap shown = new HashMap();
   /**
    * Holds outline number strings, such as "1.2", of collapsed summaries.
    */
   private final HashSet collapsed = new HashSet();

   // Indices into tasks of the shown rows, rebuilt when null.
   private Vector rows = null;

   /**
    * Clears every shown flag, so after a load the table has no rows until setRowShown marks tasks
    * as shown.
    */
   public void load(MPPFile file)
   {
      tasks = new Vector(file.getAllTasks());
      shown.clear();
      collapsed.clear();
      rows = null;
   }

   public Object cell(int i, int col)
   {
      Task task = (Task)tasks.elementAt(i);
      switch (col)
      {
         case 0:
            return new Integer(task.getIDValue());
         case 1:
            return task.getName();
         case 2:
            return task.getStart();
         case 3:
            return task.getFinish();
         case 4:
            return task.getDuration();
         case 5:
            return task.getPercentageComplete();
         case 6:
            return task.getResourceNames();
         case 7:
            return Boolean.valueOf(task.getSummary());
         case 8:
            return task.getOutlineLevel();
         case 9:
            return Boolean.valueOf(task.getMilestone());
         case 10:
            return task.getOutlineNumber();
         default:
            // Column 11 and any index past it fall through to the critical flag.
            return Boolean.valueOf(task.getCritical());
      }
   }

   /**
    * Synchronized with setRowShown, so a rebuild never runs while a flag changes. Only an exact
    * Boolean.TRUE for the task's ID makes a row, and a task with no entry stays hidden.
    */
   private synchronized Vector rows()
   {
      if (rows == null)
      {
         rows = new Vector();
         for (int i = 0; i < tasks.size(); i++)
         {
            if (Boolean.TRUE.equals(shown.get(cell(i, 0))))
            {
               rows.addElement(new Integer(i));
            }
         }
      }
      return rows;
   }

   public synchronized void setRowShown(int id, Boolean show)
   {
      shown.put(new Integer(id), show);
      // Dropping the cache makes the next row count or lookup rebuild the list from the current
      // flags.
      rows = null;
   }

   public int getRowCount()
   {
      return rows().size();
   }

   public int getColumnCount()
   {
      return columns.length;
   }

   public Object getValueAt(int row, int col)
   {
      // Maps a table row to its index in tasks through the cached shown list.
      return cell(((Integer)rows().elementAt(row)).intValue(), col);
   }

   /** Tells whether task i lies under a collapsed summary. */
   public boolean isHidden(int i)
   {
      String number = String.valueOf(cell(i, 10));
      for (Iterator it = collapsed.iterator(); it.hasNext();)
      {
         String key = (String)it.next();
         // Everything lies under the project summary, outline number 0.
         if (number.startsWith(key + ".") || (key.equals("0") && !number.equals(key)))
         {
            return true;
         }
      }
      return false;
   }

   public boolean isCollapsed(int row)
   {
      // Looks up the row's outline number string in the collapsed set. The result decides the Name
      // column's icon.
      return collapsed.contains(getValueAt(row, 10));
   }

   public void collapse(String key)
   {
      // Only changes the set. The rows the table shows stay as they are until flags are set again
      // through setRowShown.
      collapsed.add(key);
   }

   public void expand(String key)
   {
      collapsed.remove(key);
   }

   /**
    * Column model events are accepted and ignored.
    */
   public void columnAdded(TableColumnModelEvent e)
   {
   }

   public void columnRemoved(TableColumnModelEvent e)
   {
   }

   public void columnMoved(TableColumnModelEvent e)
   {
   }

   public void columnMarginChanged(ChangeEvent e)
   {
   }

   public void columnSelectionChanged(ListSelectionEvent e)
   {
   }
}
