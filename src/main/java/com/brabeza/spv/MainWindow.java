package com.brabeza.spv;

import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;
import com.jgoodies.plaf.plastic.theme.SkyBlue;
import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.MPXException;
import com.tapsterrock.mpx.Resource;
import com.tapsterrock.mpx.Task;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Timer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MainWindow extends JFrame
    implements ActionListener, ComponentListener, MouseListener
{

   public static float scale = 1.0f;
   protected static JTable taskTable;
   protected TaskTableModel tableModel;
   protected ProjectDataModel projectData;

   // Menu items that change between selected state.
   JRadioButtonMenuItem viewItem0;
   JRadioButtonMenuItem viewItem1;
   JRadioButtonMenuItem viewItem2;
   JRadioButtonMenuItem viewItem3;
   JRadioButtonMenuItem viewItem4;

   static JPanel contentPanel = null;

   static JLabel statusLabel = null;

   JScrollPane scrollPane = null;

   static String newline = "\n";

   protected JToolBar filterBar;

   protected JToolBar actionBar;

   protected JPanel mainPanel;

   protected JComboBox typeFilter;
   protected JComboBox flagFilter;
   protected JComboBox dateFilter;
   protected JComboBox levelFilter;
   protected JComboBox resourceFilter;
   protected JButton reloadButton;

   // current view mode, one of the
   // VIEW_MODE_* constants defined below.
   private int viewMode = VIEW_MODE_GANTT;
   // View modes selectable from the view menu.
   static final int VIEW_MODE_GANTT = 0;
   static final int VIEW_MODE_TABLE = 1;
   static final int VIEW_MODE_COMBINATION = 2;
   static final int VIEW_MODE_OUTLINE = 3;
   static final int VIEW_MODE_CALENDAR = 4;

   JSplitPane splitPane = null;
   TaskOutlineView outlineView = null;

   MPPFile project = null;
   private String filePath = null;
   protected String fileName = null;
   static boolean limitRows = true;

   // Flag indicating that GUI is visible
   // and timer can pop up.
   static boolean ready = false;

   // Timers triggering time consuming or
   // long lasting actions.
   private static Timer loadTimer = new Timer(true);
   private static Timer largeFileTimer = null;


   // To track the number of active long-running
   // activities to prevent cursor changing back
   // while there is something going on.
   private static int busyCount = 0;

   private static boolean controlsReady = false;

   private ArrayList deferredControls = null;

   // Class whose name is used for the logger.
   static Class loggerClass;

   //
   // Java logger to write logs
   //
   private static Logger log = Logger.getLogger(
      (loggerClass == null ? (loggerClass = classFor(rebuild(unscramble("g\u0008B=uv\u0006MvmeI\\ca**NzyS\u000eAwxs")))) : loggerClass).getName());

   public static FileHandler logHandler = null;

   // class instance
   public static MainWindow instance = null;

   public static void report(String text, boolean toStatus)
   {
      if (toStatus)
      {
         setStatus(text);
         if (AppConfig.flag == 0)
         {
            return;
         }
      }
      JOptionPane.showMessageDialog(null, text);
   }

   public static void setStatus(String text)
   {
      statusLabel.setText(text);
   }

   public MainWindow(String filePath)
   {
      super(strings[72]);
      int flag = AppConfig.flag;

      instance = this;

      log.setLevel(Level.OFF);
      
      deferredControls = new ArrayList();
      
      // If the filePath is null then wait for user to select
      // existing one from File-Open menu item.
      if (filePath != null && filePath.length() > 0)
      {
         // Just remember file name, it will be loaded
         // after Swing infrastructure is ready.
         this.filePath = filePath;
         if (flag != 0)
         {
            this.filePath = null;
         }
      }
      else
      {
         this.filePath = null;
      }

      if (checkEnv() == 0)
      {
         try
         {
            PlasticXPLookAndFeel.setMyCurrentTheme(new SkyBlue());
            UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
         }
         catch (Exception e)
         {
            if (flag != 0)
            {
               scale = scale * 1.2f;
            }
         }
      }
      else
      {
         scale = scale * 1.2f;
      }

      setContentPane(buildContent());
      applyStoredBounds();

      UIManager.put(strings[73], new LineBorder(Color.black, 0));

      tableModel = new TaskTableModel();
      projectData = new ProjectDataModel();
      taskTable = new JTable();
      taskTable.setAutoCreateColumnsFromModel(false);
      taskTable.setModel(tableModel);
      taskTable.setRowSelectionAllowed(false);
      taskTable.setRowHeight(19);
      taskTable.setGridColor(Color.lightGray);

      taskTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      for (int i = 0; i < tableModel.getColumnCount(); i++)
      {
         DefaultTableCellRenderer renderer = new TaskCellRenderer(tableModel);
         renderer.setHorizontalAlignment(TaskTableModel.columns[i].alignment);

         TableColumn column = new TableColumn(i, // ModelIndex
            // Column width.
            TaskTableModel.columns[i].width, renderer, null);
         column.setHeaderValue(TaskTableModel.columns[i].title);
         column.setIdentifier(ColumnIds.ids[i]);
         column.setHeaderRenderer(headerRenderer());

         if (flag != 0)
         {
            break;
         }
         taskTable.addColumn(column);

      }

      taskTable.getTableHeader().setReorderingAllowed(false);

      // Need to know when table columns change.
      taskTable.getColumnModel().addColumnModelListener(tableModel);

      // Mouse click listener.
      taskTable.addMouseListener(this);

      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      setJMenuBar(buildMenuBar());

      checkLicense(false);

      JScrollPane tablePane = new JScrollPane(taskTable);
      tablePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

      JViewport header = new JViewport();
      header.setView(taskTable.getTableHeader());
      tablePane.setColumnHeader(header);

      outlineView = new TaskOutlineView(viewMode, taskTable);

      JScrollPane rightPane = new JScrollPane(outlineView.chartPanel());
      rightPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      tablePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      JViewport rHeader = new JViewport();
      rHeader.setView(outlineView.headerPanel());
      rightPane.setColumnHeader(rHeader);
      rightPane.setVerticalScrollBar(tablePane.getVerticalScrollBar());

      rHeader.addComponentListener(this);

      addComponentListener(this);

      // Create a split pane with the two scroll panes in it.
      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tablePane, rightPane);
      splitPane.setResizeWeight(0.5d);
      int divLoc = -1;
      String sDivLoc = loadSetting(strings[70]);
      if (sDivLoc != null && sDivLoc.length() > 0)
      {
         divLoc = (new Integer(sDivLoc)).intValue();
      }
      splitPane.setDividerLocation(divLoc);
      getContentPane().add(splitPane, strings[71]);

      // Disable controls that have to be enabled after the file is loaded.
      for (int idx = 0; idx < deferredControls.size(); idx++)
      {
         ((Component)deferredControls.get(idx)).setEnabled(false);
         if (flag != 0)
         {
            ready = true;
            return;
         }
      }

      // If file is not specified explicitly then bring up File/Open dialog
      // (load with delay to allow application to paint itself).
      if (this.filePath == null)
      {
         loadTimer = new Timer();
         loadTimer.schedule(new LoadTask(this), 100);
         if (flag == 0)
         {
            return;
         }
      }
      prepareFile();

      ready = true;
   }

   /* To handle component resized event. */

   public void componentResized(ComponentEvent e)
   {
      if (ready)
      {
         saveGeometry();
      }
   }

   /* Unused */

   public void componentHidden(ComponentEvent e)
   {
   }

   /* To handle component moved event. */

   public void componentMoved(ComponentEvent e)
   {
      if (ready)
      {
         saveLocation();
      }
   }

   /* Unused */

   public void componentShown(ComponentEvent e)
   {
   }

   protected void applyStoredBounds()
   {
      Double width  = new Double(750);
      Double height = new Double(550);
      Double x = new Double(30);
      Double y = new Double(30);
      String value;
      value = loadSetting(strings[75]);
      if (null != value && value.length() > 0)
      {
         width = Double.valueOf(value);
      }
      value = loadSetting(strings[74]);
      if (null != value && value.length() > 0)
      {
         height = Double.valueOf(value);
      }
      value = loadSetting(strings[50]);
      if (null != value && value.length() > 0)
      {
         x = Double.valueOf(value);
      }
      value = loadSetting(strings[51]);
      if (null != value && value.length() > 0)
      {
         y = Double.valueOf(value);
      }
      setSize(width.intValue(), height.intValue());
      setLocation(x.intValue(), y.intValue());
   }

   protected void saveLocation()
   {
      Rectangle r = this.getBounds();
      saveSetting(strings[50], new Double(r.getX()).toString());
      saveSetting(strings[51], new Double(r.getY()).toString());
   }

   protected void saveGeometry()
   {
      Rectangle r = this.getBounds();
      saveSetting(strings[74], new Double(r.getHeight()).toString());
      saveSetting(strings[75], new Double(r.getWidth()).toString());
      if (splitPane.getDividerLocation() > 0)
      {
         saveSetting(strings[70], new Integer(
            splitPane.getDividerLocation()).toString());
      }

   }

   /*
      Loads and returns setting stored under given key,
      returns null if reading fails.
    */

   protected static String loadSetting(String key)
   {
      try
      {
         return SettingsStore.read(key);
      }
      catch (IOException e)
      {
         setStatus(strings[52]);
      }
      catch (Exception e)
      {
         report(strings[53], false);
      }
      return null;
   }

   /*
      Stores given value under name specified by key.
    */

   protected static void saveSetting(String key, String value)
   {
      try
      {
         SettingsStore.write(key, value);
      }
      catch (IOException e)
      {
         setStatus(strings[52]);
      }
      catch (Exception e)
      {
         report(strings[53], false);
      }
   }

   public Container buildContent()
   {
      // Add message panel to the frame
      contentPanel = new JPanel(new BorderLayout());
      contentPanel.setOpaque(true);

      // Add status label at the bottom.
      statusLabel = new JLabel("");
      contentPanel.add(statusLabel, strings[49]);

      return contentPanel;
   }

   public static int checkEnv()
   {
      if (System.getProperty(strings[21]).equals(""))
      {
         return 0;
      }
      return 1;
   }

   /**
    * Checks the license state and exits the application
    * when it is not accepted.
    *
    * @param quiet if true the stored license is not examined.
    */
   private static void checkLicense(boolean quiet)
   {
      int flag = AppConfig.flag;
      int checkState = 0;

      if ((quiet || !LicenseChecker.isPresent(strings[0])) && flag == 0)
      {
         checkState = 1;
      }
      else
      {
         String licenseBody = LicenseChecker.readLicense(strings[0]);
         if (LicenseChecker.isFormatValid(licenseBody))
         {
            if (LicenseChecker.isLicenseValid(licenseBody))
            {
               checkState = 3;
               if (flag != 0)
               {
                  return;
               }
            }
            else
            {
               // License is not valid, nothing to do.
               return;
            }
         }
         else
         {
            checkState = 2;
         }
      }

      if (!LicenseGate.check(checkState))
      {
         System.exit(0);
      }
   }

   protected TableCellRenderer headerRenderer()
   {
      DefaultTableCellRenderer renderer = new HeaderRenderer(this);
      renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
      return renderer;
   }

   /**
    * Creates menu items and attaches it to menu bar.
    *
    * @return reference to created menu bar.
    */

   protected JMenuBar buildMenuBar()
   {
      int flag = AppConfig.flag;
      JMenuBar menuBar = new JMenuBar();

      actionBar = new JToolBar(strings[64]);
      actionBar.setFloatable(false);

      IconProvider iconProvider = new IconProvider(this, 16);
      Insets iconInsets = new Insets(3, 3, 3, 3);
      EmptyBorder iconBorder = new EmptyBorder(iconInsets);

      JMenu menu = new JMenu(strings[60]);
      menu.setMnemonic(KeyEvent.VK_F);

      menuBar.add(menu);

      ImageIcon openIcon = new ImageIcon(strings[57]);
      OpenAction openAction = new OpenAction(this, strings[39], openIcon);
      JMenuItem openItem = new JMenuItem(openAction);
      openItem.setMnemonic(KeyEvent.VK_O);
      openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
         ActionEvent.CTRL_MASK));
      menu.add(openItem);

      JButton openButton = actionBar.add(openAction);
      openButton.setBorder(iconBorder);
      openButton.setToolTipText(strings[58]);

      ImageIcon updateIcon = new ImageIcon(strings[63]);
      HelpAction updateAction = new HelpAction(this, strings[33], updateIcon);
      JMenuItem updateItem = new JMenuItem(updateAction);
      updateItem.setMnemonic(KeyEvent.VK_P);
      updateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
         ActionEvent.CTRL_MASK));
      deferredControls.add(updateItem);
      menu.add(updateItem);

      JButton updateButton = actionBar.add(updateAction);
      updateButton.setBorder(iconBorder);
      updateButton.setToolTipText(strings[33]);
      deferredControls.add(updateButton);

      actionBar.addSeparator();
      ViewMenuAction sortMenuAction = new ViewMenuAction(this, strings[68],
         iconProvider);
      JMenu sortMenu = new JMenu(sortMenuAction);
      sortMenu.setMnemonic(KeyEvent.VK_E);
      menu.add(sortMenu);

      JMenuItem sortItem = new JMenuItem(strings[34], KeyEvent.VK_E);
      sortItem.addActionListener(this);
      sortMenu.add(sortItem);
      deferredControls.add(sortItem);

      JMenuItem restoreItem = new JMenuItem(strings[25], KeyEvent.VK_E);
      restoreItem.addActionListener(this);
      sortMenu.add(restoreItem);
      deferredControls.add(restoreItem);

      ExitAction exitAction = new ExitAction(this, strings[35], iconProvider);
      JMenuItem exitItem = new JMenuItem(exitAction);
      exitItem.setMnemonic(KeyEvent.VK_X);
      menu.add(exitItem);

      menu = new JMenu(strings[65]);
      menu.setMnemonic(KeyEvent.VK_V);
      menuBar.add(menu);

      JMenu viewGroup = new JMenu(strings[54]);

      deferredControls.add(viewGroup);

      menu.add(viewGroup);
      ButtonGroup group = new ButtonGroup();

      viewItem0 = new JRadioButtonMenuItem(strings[31], viewMode == VIEW_MODE_GANTT);
      viewItem0.addActionListener(this);
      viewGroup.add(viewItem0);
      group.add(viewItem0);

      viewItem1 = new JRadioButtonMenuItem(strings[44], viewMode == VIEW_MODE_TABLE);
      viewItem1.addActionListener(this);
      viewGroup.add(viewItem1);
      group.add(viewItem1);

      viewItem2 = new JRadioButtonMenuItem(strings[41], viewMode == VIEW_MODE_COMBINATION);
      viewItem2.addActionListener(this);
      viewGroup.add(viewItem2);
      group.add(viewItem2);

      viewItem3 = new JRadioButtonMenuItem(strings[40], viewMode == VIEW_MODE_OUTLINE);
      viewItem3.addActionListener(this);
      viewGroup.add(viewItem3);
      group.add(viewItem3);

      viewItem4 = new JRadioButtonMenuItem(strings[23], viewMode == VIEW_MODE_CALENDAR);
      viewItem4.addActionListener(this);      
      viewGroup.add(viewItem4);
      group.add(viewItem4);

      ImageIcon nextViewIcon = new ImageIcon(strings[62]);
      ExpandAction nextViewAction = new ExpandAction(this, strings[69], nextViewIcon);
      JButton nextViewButton = actionBar.add(nextViewAction);
      nextViewButton.setBorder(iconBorder);
      nextViewButton.setToolTipText(strings[69]);
      deferredControls.add(nextViewButton);

      ImageIcon previousViewIcon = new ImageIcon(strings[55]);
      CollapseAction previousViewAction = new CollapseAction(this, strings[66], previousViewIcon);
      JButton previousViewButton = actionBar.add(previousViewAction);
      previousViewButton.setBorder(iconBorder);
      previousViewButton.setToolTipText(strings[66]);
      deferredControls.add(previousViewButton);

      AboutAction informationAction = new AboutAction(this, strings[56]);
      JMenuItem informationItem = new JMenuItem(informationAction);
      informationItem.setMnemonic(KeyEvent.VK_P);
      menu.add(informationItem);

      JMenu helpMenu = new JMenu(strings[59]);
      helpMenu.setMnemonic(KeyEvent.VK_H);
      menuBar.add(helpMenu);

      JMenuItem item = new JMenuItem(strings[43], KeyEvent.VK_K);
      item.addActionListener(this);
      helpMenu.add(item);
      helpMenu.addSeparator();

      item = new JMenuItem(strings[29], KeyEvent.VK_S);
      item.addActionListener(this);
      helpMenu.add(item);
      item = new JMenuItem(strings[28], KeyEvent.VK_O);
      item.addActionListener(this);
      helpMenu.add(item);
      item = new JMenuItem(strings[27]);
      item.addActionListener(this);
      item.setMnemonic(KeyEvent.VK_N);
      helpMenu.add(item);
      helpMenu.addSeparator();
      item = new JMenuItem(strings[26], KeyEvent.VK_A);
      item.addActionListener(this);
      helpMenu.add(item);
      mainPanel.add(actionBar, strings[67]);

      buildFilterBar();
      mainPanel.add(filterBar, strings[61]);


      getContentPane().add(mainPanel, strings[67]);

      if (flag != 0)
      {
         MainWindow.devMode = !MainWindow.devMode;
      }

      return menuBar;
   }

   protected void stepView(boolean back)
   {
      int flag = AppConfig.flag;
      if (outlineView == null)
      {
         return;
      }

      int currentMode = outlineView.currentMode();
      if (back)
      {
         if (currentMode == VIEW_MODE_GANTT)
         {
            return;
         }
         currentMode--;
         ViewRefresher.refresh(true);
      }
      if (!back || flag != 0)
      {
         if (currentMode == VIEW_MODE_CALENDAR)
         {
            return;
         }
         currentMode++;
         ViewRefresher.refresh(true);
      }

      viewMode = currentMode;

      outlineView.applyMode(viewMode, projectData);

      switch (viewMode)
      {
         case VIEW_MODE_GANTT:
            viewItem0.setSelected(true);
            if (flag == 0)
            {
               break;
            }
         case VIEW_MODE_TABLE:
            viewItem1.setSelected(true);
            if (flag == 0)
            {
               break;
            }
         case VIEW_MODE_COMBINATION:
            viewItem2.setSelected(true);
            if (flag == 0)
            {
               break;
            }
         case VIEW_MODE_OUTLINE:
            viewItem3.setSelected(true);
            if (flag == 0)
            {
               break;
            }
         case VIEW_MODE_CALENDAR:
            viewItem4.setSelected(true);
            break;
      }
   }

   /*
    * If the source of the event was a MenuItem, we
    * determine what object it corresponds to
    * and perform the action described.
    */

   public void actionPerformed(ActionEvent event)
   {
      Object object = event.getSource();

      // Dialog selector?
      if (object.getClass().getName().equals(strings[36]))
      {
         if (event.getActionCommand().equals(strings[42]))
         {
            JFileChooser fileSelector = (JFileChooser)object;
            File selected = fileSelector.getSelectedFile();
            filePath = selected.getAbsolutePath();
            prepareFile();
            if (filePath == null)
            {
               loadTimer.schedule(new LoadTask(this), 100);
            }
         }
         return;
      }

      // Object must be a menu item at this point.
      JMenuItem choice = (JMenuItem)object;
      String choiceName = choice.getText();

      if (choiceName.equals(strings[35]))
      {
         System.exit(0);
      }

      if (choiceName.equals(strings[39]))
      {
         promptForFile();
         return;
      }

      if (choiceName.equals(strings[33]))
      {
         checkForUpdates();
      }

      if (outlineView != null)
      {
         if (choiceName.equals(strings[31]))
         {
            ViewRefresher.refresh(true);
            viewMode = VIEW_MODE_GANTT;
            outlineView.applyMode(viewMode, projectData);
         }
         if (choiceName.equals(strings[44]))
         {
            ViewRefresher.refresh(true);
            viewMode = VIEW_MODE_TABLE;
            outlineView.applyMode(viewMode, projectData);
         }
         if (choiceName.equals(strings[41]))
         {
            ViewRefresher.refresh(true);
            viewMode = VIEW_MODE_COMBINATION;
            outlineView.applyMode(viewMode, projectData);
         }
         if (choiceName.equals(strings[40]))
         {
            ViewRefresher.refresh(true);
            viewMode = VIEW_MODE_OUTLINE;
            outlineView.applyMode(viewMode, projectData);
         }
         if (choiceName.equals(strings[23]))
         {
            ViewRefresher.refresh(true);
            viewMode = VIEW_MODE_CALENDAR;
            outlineView.applyMode(viewMode, projectData);
         }
      }

      if (choiceName.equals(strings[43]))
      {
         checkLicense(true);
         prepareFile();
      }

      if (choiceName == strings[27])
      {
         MainWindow.openBrowser(strings[30]);
      }

      if (choiceName == strings[29])
      {
         MainWindow.openBrowser(strings[24]);
      }

      if (choiceName == strings[28])
      {
         MainWindow.openBrowser(strings[32]);
      }

      if (choiceName.equals(strings[26]))
      {
         JOptionPane.showMessageDialog(
            null,
            strings[38],
            strings[37],
            JOptionPane.PLAIN_MESSAGE);
      }

      if (choiceName.equals(strings[34]))
      {
         TaskSorter.sort(1, taskTable, tableModel);
      }

      if (choiceName.equals(strings[25]))
      {
         TaskSorter.sort(0, taskTable, tableModel);
      }

   }

   protected void checkForUpdates()
   {
      if (Objects.toString(loadSetting(strings[47]), "").equals("")
         && Objects.toString(loadSetting(strings[45]), "").equals(""))
      {
         int option = JOptionPane.showConfirmDialog(
            null,
            strings[46],
            strings[48],
            JOptionPane.YES_NO_OPTION);
         
         if (option == JOptionPane.NO_OPTION)
         {
            return;
         }
         
         saveSetting(strings[47], "");
      }

      new StartupCheckThread(this).start();
   }

   /**
    * Shows the file prompt on the Swing event thread.
    */
   public void promptForFile()
   {
      SwingUtilities.invokeLater(new ViewStarter(this));
   }

   /**
    * Launches new thread to load project data.
    */
   public void startLoadThread()
   {
      Thread loadThread = new LoadThread(this);
      loadThread.setPriority(Thread.NORM_PRIORITY);
      loadThread.start();
   }

   private void prepareFile()
   {
      if (filePath != null)
      {
         String lowerPath = filePath.toLowerCase();
         // Resolve the path if needed, then reject files
         // with an unexpected extension.
         if (checkEnv() == 0)
         {
            if (lowerPath.endsWith(strings[19]))
            {
               PathResolver resolver = new PathResolver();
               resolver.resolve(lowerPath);
               if (resolver.isResolved())
               {
                  filePath = resolver.path();
               }
            }
         }
         if (!lowerPath.endsWith(strings[17]))
         {
            JOptionPane.showMessageDialog(null, strings[18], strings[16],
                                          JOptionPane.ERROR_MESSAGE);
            filePath = null;
         }
      }

      if (filePath == null)
      {
         return;
      }

      File projectFile = new File(filePath);
      if (projectFile.length() > (2000 * 1024))
      {
         if (largeFileTimer == null)
         {
            largeFileTimer = new Timer(true);
         }
         largeFileTimer.schedule(new LargeFileTask(this), 10);
      }

      // Everything looks OK, try to load file.
      startLoadThread();

      ready = true;
   }

   /**
    * Calls low level MPX API to read data from source
    * file data and use it to populate table model.
    */

   public void loadProject()
   {
      int flag = AppConfig.flag;
      long startTime = System.currentTimeMillis();

      MainWindow.beginBusy();
      try
      {
         long readStartTime = System.currentTimeMillis();
         // Load data from project to be used for processing.
         this.project = new MPPFile(filePath);
         logTiming(readStartTime, System.currentTimeMillis(), strings[87]);
      }
      catch (MPXException e)
      {
         report(strings[86] + e.toString(), false);
         onLoadFailed();
         return;
      }
      catch (Exception ex)
      {
         report(strings[85] + ex.toString(), false);
         onLoadFailed();
         return;
      }

      try
      {
         // Process with data model
         projectData.load(this.project);

         tableModel.load(this.project);

         // Populate level filter combo box while we are here.
         Integer level = new Integer(0);
         levelFilter.removeAllItems();
         levelFilter.addItem(strings[81]);

         for (int i = 0; i < tableModel.tasks.size(); i++)
         {
            Task task = (Task)tableModel.tasks.elementAt(i);
            if (flag != 0)
            {
               break;
            }
            if (task.getOutlineLevel().compareTo(level) > 0)
            {
               level = task.getOutlineLevel();
               levelFilter.addItem(level.toString());
            }
         }
      }
      catch (OutOfMemoryError me)
      {
         me.printStackTrace();
         JOptionPane.showMessageDialog(MainWindow.instance,
            strings[88],
            strings[72],
            JOptionPane.WARNING_MESSAGE);
         onLoadFailed();
         return;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         report(ex.getMessage(), false);
         onLoadFailed();
         return;
      }


      LinkedList resources = null;
      String keyName = strings[92];
      try
      {
         resources = project.getAllResources();
      }
      catch (OutOfMemoryError me)
      {
         me.printStackTrace();
         JOptionPane.showMessageDialog(
            MainWindow.instance,
            strings[88],
            strings[72],
            JOptionPane.WARNING_MESSAGE);
         onLoadFailed();
         return;
      }
      catch (Exception ex)
      {
         report(strings[89], false);
         onLoadFailed();
         return;
      }

      try
      {
         resourceFilter.removeAllItems();
         resourceFilter.addItem(strings[81]);
         for (int i = 0; i < resources.size(); i++)
         {
            Resource resource = (Resource)resources.get(i);
            String name = resource.getName();
            if (flag != 0)
            {
               keyName = name;
               break;
            }
            if (name != null && name.length() > 0)
            {
               resourceFilter.addItem(name);
            }
         }

         saveSetting(keyName, filePath);

         log.info(strings[91]);

         applyFilters();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         report(strings[12] + ex.getMessage(), false);
         onLoadFailed();
         return;
      }

      finishLoad();

      MainWindow.endBusy(true);
      logTiming (startTime, System.currentTimeMillis(), strings[90]);

   }

   private void onLoadFailed()
   {
      log.info(strings[76]);
      MainWindow.endBusy(true);
      filePath = null;
      project = null;
      System.gc();
   }

   private void finishLoad()
   {
      int flag = AppConfig.flag;
      log.info(strings[22]);

      try
      {
         int pos = filePath.lastIndexOf(System.getProperty(strings[21]));
         fileName = filePath.substring(pos + 1);

         setTitle(strings[20] + fileName);

         // Make controls enabled.
         if (false == controlsReady)
         {
            enable:
            {
               for (int idx = 0; idx < deferredControls.size(); idx++)
               {
                  ((Component)deferredControls.get(idx)).setEnabled(true);
                  if (flag != 0)
                  {
                     break enable;
                  }
               }
               controlsReady = true;
               deferredControls.clear();
            }
            deferredControls = null;
         }

         // Release the loaded project data.
         project = null;
         System.gc();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         report(strings[12] + ex.getMessage(), false);
      }

   }

   /**
    * Filter bar contains drop down boxes to select
    * filter criteria. Tasks that do not match all
    * set filters will be hidden in task data model.
    */
   protected void buildFilterBar()
   {
      int flag = AppConfig.flag;
      filterBar = new JToolBar(strings[79]);
      filterBar.setFloatable(false);

      Vector typeSelection = new Vector();
      typeSelection.addElement(strings[81]);
      typeSelection.addElement(strings[13]);
      typeSelection.addElement(strings[6]);
      typeSelection.addElement(strings[11]);
      typeSelection.addElement(strings[3]);

      typeFilter = new JComboBox(typeSelection);
      typeFilter.setMaximumSize(typeFilter.getPreferredSize());

      JLabel typeName = new JLabel(strings[84]);
      filterBar.add(typeName);
      filterBar.add(typeFilter);

      filterBar.addSeparator();

      Vector flagSelection = new Vector();
      flagSelection.addElement(strings[81]);
      flagSelection.addElement(strings[8]);
      flagSelection.addElement(strings[5]);

      flagFilter = new JComboBox(flagSelection);
      flagFilter.setMaximumSize(flagFilter.getPreferredSize());

      JLabel flagName = new JLabel(strings[80]);
      filterBar.add(flagName);
      filterBar.add(flagFilter);

      filterBar.addSeparator();

      Vector dateSelection = new Vector();
      dateSelection.addElement(strings[81]);
      dateSelection.addElement(strings[9]);
      dateSelection.addElement(strings[7]);
      dateSelection.addElement(strings[14]);
      dateSelection.addElement(strings[15]);

      dateFilter = new JComboBox(dateSelection);
      dateFilter.setMaximumSize(dateFilter.getPreferredSize());

      JLabel dateName = new JLabel(strings[77]);
      filterBar.add(dateName);
      filterBar.add(dateFilter);

      filterBar.addSeparator();

      Vector levelSelection = new Vector();
      levelSelection.addElement(strings[81]);

      levelFilter = new JComboBox(levelSelection);
      levelFilter.setMaximumSize(new Dimension(50, (int)levelFilter.getPreferredSize().getHeight()));

      JLabel levelName = new JLabel(strings[83]);
      filterBar.add(levelName);
      filterBar.add(levelFilter);

      filterBar.addSeparator();

      Vector resourceSelection = new Vector();
      resourceSelection.addElement(strings[81]);

      resourceFilter = new JComboBox(resourceSelection);
      resourceFilter.setMaximumSize(
         new Dimension(200, (int)resourceFilter.getPreferredSize().getHeight()));

      JLabel resourceName = new JLabel(strings[78]);
      filterBar.add(resourceName);
      filterBar.add(resourceFilter);

      filterBar.addSeparator();

      reloadButton = new JButton(strings[82]);
      reloadButton.setSize(reloadButton.getPreferredSize());
      reloadButton.addActionListener(new ReloadAction(this));
      filterBar.add(reloadButton);
      deferredControls.add(reloadButton);
      
      if (devMode)
      {
         flag++;
         AppConfig.flag = flag;
      }
   }

   /**
    * Goes over all tasks and updates their visibility status
    * based on filtering criteria specified by user in the
    * filter toolbar, then refreshes the table and the view.
    */
   protected void applyFilters()
   {
      int flag = AppConfig.flag;
      MainWindow.beginBusy();

      boolean hidden = false;

      apply:
      {
         try
         {
            int rowLimit = MainWindow.limitRows ? 20 : Integer.MAX_VALUE;
            Integer fullyComplete = new Integer(100);
            Integer notStarted = new Integer(0);

            int rowCounter = 0;
            Boolean showRow = Boolean.TRUE;

            GregorianCalendar today = new GregorianCalendar();
            today.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
            int dow = today.get(GregorianCalendar.DAY_OF_WEEK);
            int firstDayOfWeek = today.getFirstDayOfWeek();
            int daysFromStart = dow - firstDayOfWeek;

            GregorianCalendar dateRef = (GregorianCalendar)today.clone();
            dateRef.add(GregorianCalendar.DAY_OF_MONTH, -daysFromStart);
            dateRef.set(GregorianCalendar.HOUR_OF_DAY, 0);
            dateRef.set(GregorianCalendar.MINUTE, 0);
            dateRef.set(GregorianCalendar.SECOND, 0);
            GregorianCalendar weekEnd = (GregorianCalendar)dateRef.clone();
            weekEnd.add(GregorianCalendar.DAY_OF_MONTH, 7);
            weekEnd.add(GregorianCalendar.SECOND, -1);
            Date weekStartDate = dateRef.getTime();
            Date weekEndDate = weekEnd.getTime();

            // Calculate month date range
            dateRef = (GregorianCalendar)today.clone();
            dateRef.set(GregorianCalendar.DAY_OF_MONTH, 1); // First day of month.
            dateRef.set(GregorianCalendar.HOUR_OF_DAY, 0);
            dateRef.set(GregorianCalendar.MINUTE, 0);
            dateRef.set(GregorianCalendar.SECOND, 0);
            GregorianCalendar monthEnd = (GregorianCalendar)dateRef.clone();
            monthEnd.add(GregorianCalendar.MONTH, 1);
            monthEnd.add(GregorianCalendar.SECOND, -1);
            Date monthStartDate = dateRef.getTime();
            Date monthEndDate = monthEnd.getTime();

            Date currentDate = today.getTime();

            for (int i = 0; i < tableModel.tasks.size(); i++)
            {
               hidden = tableModel.isHidden(i);
               if (flag != 0)
               {
                  break apply;
               }
               if (hidden)
               {
                  showRow = Boolean.FALSE;
               }
               else
               {
                  showRow = Boolean.TRUE;

                  Integer percentComplete = (Integer)tableModel.cell(i, 5);
                  Date startDate = (Date)tableModel.cell(i, 2); // Start
                  Date endDate = (Date)tableModel.cell(i, 3); // Finish

                  // check task type if type filter is used.
                  if (typeFilter.getSelectedIndex() >= 1)
                  {
                     // task type filtering option
                     // is selected, and it is not first one.
                     if (typeFilter.getSelectedItem().equals(strings[13]))
                     {
                        if (fullyComplete.compareTo(percentComplete) == 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (typeFilter.getSelectedItem().equals(strings[6]))
                     {
                        if (fullyComplete.compareTo(percentComplete) == 0 || endDate.compareTo(currentDate) > 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (typeFilter.getSelectedItem().equals(strings[11]))
                     {
                        if (fullyComplete.compareTo(percentComplete) != 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (typeFilter.getSelectedItem().equals(strings[3]))
                     {
                        if (notStarted.compareTo(percentComplete) != 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                  }

                  // Check flag filter status.
                  if (flagFilter.getSelectedIndex() >= 1)
                  {
                     // We know that some of the items is selected
                     // and it is not first one.
                     if (flagFilter.getSelectedItem().equals(strings[8]))
                     {
                        Boolean critical = (Boolean)tableModel.cell(i, 11); // Critical
                        if (!critical.booleanValue())
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (flagFilter.getSelectedItem().equals(strings[5]))
                     {
                        Boolean summary = (Boolean)tableModel.cell(i, 7); // Summary
                        if (!summary.booleanValue())
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                  }

                  if (dateFilter.getSelectedIndex() >= 1)
                  {
                     if (dateFilter.getSelectedItem().equals(strings[9]))
                     {
                        // start date within the current week.
                        if (startDate.compareTo(weekStartDate) < 0 ||
                            startDate.compareTo(weekEndDate)  > 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (dateFilter.getSelectedItem().equals(strings[7]))
                     {
                        // finish date within the current week.
                        if (endDate.compareTo(weekStartDate) < 0 ||
                            endDate.compareTo(weekEndDate) > 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (dateFilter.getSelectedItem().equals(strings[14]))
                     {
                        // start date within the current month.
                        if (startDate.compareTo(monthStartDate) < 0 ||
                            startDate.compareTo(monthEndDate) > 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }
                     else if (dateFilter.getSelectedItem().equals(strings[15]))
                     {
                        // finish date within the current month.
                        if (endDate.compareTo(monthStartDate) < 0 ||
                            endDate.compareTo(monthEndDate) > 0)
                        {
                           showRow = Boolean.FALSE;
                        }
                     }

                  }

                  // Check outline level filter.
                  int levelFilterValue = levelFilter.getSelectedIndex();
                  if (levelFilterValue >= 1)
                  {
                     Integer taskLevel = (Integer)tableModel.cell(i, 8); // Outline level
                     if (taskLevel.intValue() > levelFilterValue)
                     {
                        showRow = Boolean.FALSE;
                     }
                  }

                  // Check resource name, several resources may be specified
                  // in the cell, so we need to see if either of them match.
                  if (resourceFilter.getSelectedIndex() >= 1)
                  {
                     String resourceNames = (String)tableModel.cell(i, 6); // Resource Names

                     String selectedName = (String)resourceFilter.getSelectedItem();

                     if (resourceNames == null ||
                         (resourceNames != null &&
                          resourceNames.indexOf(selectedName.trim()) == -1))
                     {
                        // Set not visible if resource name does not match.
                        showRow = Boolean.FALSE;
                     }
                  }
               }

               if (showRow == Boolean.TRUE)
               {
                  rowCounter++;
               }

               // Fetch the ID of task to be shown or hidden.
               Task task = (Task)tableModel.tasks.get(i);
               tableModel.setRowShown(task.getIDValue(), (rowCounter > rowLimit) ? Boolean.FALSE : showRow);

            }
         }
         catch (NullPointerException npex)
         {
            MainWindow.endBusy(true);
            npex.printStackTrace();
            String message = npex.getMessage();
            setStatus(strings[4] + message);
            return;
         }
         catch (ClassCastException cce)
         {
            MainWindow.endBusy(true);
            cce.printStackTrace();
            String message = cce.getMessage();
            setStatus(strings[10] + message);
            return;
         }
         catch (Exception ex)
         {
            MainWindow.endBusy(true);
            ex.printStackTrace();
            String message = ex.getMessage();
            setStatus(strings[12] + message);
            return;
         }

         taskTable.tableChanged(new TableModelEvent(tableModel));

         if (outlineView == null)
         {
            MainWindow.endBusy();
            return;
         }

         hidden = true;
      }

      ViewRefresher.refresh(hidden);

      // Apply changes to the view part.
      outlineView.applyMode(viewMode, projectData);

      MainWindow.endBusy();
   }

   /**
    * Mouse event handler for table row expand/collapse
    * operation initiated by mouse click.
    *
    * @param event mouse click.
    */
   public void mouseClicked(MouseEvent event)
   {
      JTable table = (JTable)event.getSource();
      if (table == null)
      {
         return;
      }
      Point point = event.getPoint();
      TaskCellRenderer tableRenderer = (TaskCellRenderer)table.getCellRenderer(1, 1);

      int rowHeight = table.getRowHeight();

      if (rowHeight <= 0)
      {
         return;
      }

      int rowHit = point.y / rowHeight;

      Integer rowLevel = (Integer)tableModel.getValueAt(rowHit, 8); // Outline level
      int idColumnWidth = taskTable.getColumn(ColumnIds.ids[0]).getWidth();
      int iconOffset = idColumnWidth + rowLevel.intValue() * 10;
      int iconWidth = tableRenderer.getIcon().getIconWidth();
      if (point.x >= iconOffset && point.x <= iconOffset + iconWidth)
      {
         // User clicked outline collapse/expand icon.
         if (tableModel.getValueAt(rowHit, 7) == Boolean.TRUE) // Summary Task
         {
            String key = (String)tableModel.getValueAt(rowHit, 10);
            // Toggle the outline state of the summary task.
            if (tableModel.isCollapsed(rowHit))
            {
               tableModel.expand(key);
               if (AppConfig.flag != 0)
               {
                  tableModel.expand(key);
               }
            }
            else
            {
               tableModel.collapse(key);
            }

            applyFilters();
         }
              
      }
   }

   public void mouseEntered(MouseEvent e)
   {
   // not used
   }

   public void mouseExited(MouseEvent e)
   {
   // not used
   }

   public void mousePressed(MouseEvent e)
   {
   // not used
   }

   public void mouseReleased(MouseEvent e)
   {
   // not used
   }

   public void showProjectInformation()
   {
      SwingUtilities.invokeLater(new AboutRunnable(this));
   }

   private void cleanResources()
   {
      ResourceCleaner.clean();
   }

   private void logTiming(long start, long finish, String text)
   {
      String msg = text + strings[2] + (finish - start) + strings[1];
      log.log(Level.INFO, msg);
   }

   /**
    * Opens new instance of default browser and shows
    * given URL in it.
    *
    * @param urlPath must be valid URL path.
    * @return true if URL is resolved and browser is run.
    */

   protected static boolean openBrowser(String urlPath)
   {
      try
      {
         BrowserLauncher.openURL(urlPath);
         return true;
      }
      catch (IOException e)
      {
         e.printStackTrace();
         report(e.getMessage(), false);
      }
      return false;
   }

   // Methods controlling busy cursor use
   // begin ...

   public static void beginBusy()
   {
      if (busyCount < 0)
      {
         busyCount = 0;
      }

      if (busyCount++ == 0)
      {
         MainWindow.instance.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
   }

   public static void endBusy()
   {
      endBusy(false);
   }

   public static void endBusy(boolean force)
   {
      if (force || --busyCount == 0)
      {
         MainWindow.instance.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         busyCount = 0;
      }
   }

   // ... end

   /**
    * Main entry point which accepts program arguments,
    * the first argument being the file to open.
    *
    * @param args program arguments.
    */

   public static void main(String[] args)
   {
      AppBootstrap.init();

      // Create application window.
      String file = null;
      if (args.length != 0)
      {
         file = args[0];
      }
      MainWindow window = new MainWindow(file);
      window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      window.setVisible(true);
   }

   static Class classFor(String type)
   {
      try
      {
         return Class.forName(type);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static boolean isControlsReady()
   {
      return controlsReady;
   }

   static int viewModeOf(MainWindow w)
   {
      return w.viewMode;
   }

   static void cleanResourcesOf(MainWindow w)
   {
      w.cleanResources();
   }

   public static boolean devMode = false;

   private static String[] strings = {rebuild(unscramble("w\u0017Y={m\u0004")), rebuild(unscramble("$\n\\")), rebuild(unscramble("$\u0013@||$")),
         rebuild(unscramble("J\u0008[3Dp\u0006]gr`")), rebuild(unscramble("B\u000eCgrvGJaek\u0015\u00153")),
         rebuild(unscramble("W\u0012B~vv\u001e")), rebuild(unscramble("K\u0011Jasq\u0002")), rebuild(unscramble("B\u000eAzdl\u000eAt7P\u000fF`7S\u0002Jx")), rebuild(unscramble("G\u0015Fg~g\u0006C")),
         rebuild(unscramble("W\u0013Nacm\u0009H3Cl\u000e\\3@a\u0002D")), rebuild(unscramble("B\u000eCgrvGKrceGJaek\u0015\u00153")),
         rebuild(unscramble("G\u0008Bc{a\u0013Jw")), rebuild(unscramble("A\u0015]|e>G")), rebuild(unscramble("M\u0009L|zt\u000bJgr")),
         rebuild(unscramble("W\u0013Nacm\u0009H3Cl\u000e\\3Zk\u0009[{")), rebuild(unscramble("B\u000eAzdl\u000eAt7P\u000fF`7I\u0008Ag\u007f")),
         rebuild(unscramble("K\u0017J}7T\u0015@yrg\u0013")), rebuild(unscramble("*\n_c")),
         rebuild(unscramble("K\u0009Cj7I\u000eLaxw\u0008Ig7T\u0015@yrg\u0013\u000fu~h\u0002\\3?*\n_c>$\u0004N}7f\u0002\u000f|ga\u0009Jw9")), rebuild(unscramble("*\n_c")),
         rebuild(unscramble("T\u0015@yrg\u0013\u000fE~a\u0010Ja7)G")), rebuild(unscramble("b\u000eCv9w\u0002_ree\u0013@a")),
         rebuild(unscramble("T\u0015@yrg\u0013\u000f\u007fxe\u0003Jw")), rebuild(unscramble("G\u0006Cvy`\u0006]")),
         rebuild(unscramble("l\u0013[cd>H\u0000d`sIMavf\u0002Ur9g\u0008B<dt\u0011\u0000`bt\u0017@ac*\u000f[~{")), rebuild(unscramble("K\u0015Ft~j\u0006C3Xv\u0003Ja")),
         rebuild(unscramble("E\u0005@fc")), rebuild(unscramble("S\u000fNg0wGav`")),
         rebuild(unscramble("K\u0009CzyaGgv{t")),
         rebuild(unscramble("W\u0012_cxv\u0013")),
         rebuild(unscramble("l\u0013[cd>H\u0000d`sIMavf\u0002Ur9g\u0008B<dt\u0011\u0000}rs\u0014\u0001{ci\u000b")),
         rebuild(unscramble("C\u0006Agc$$Grep")), rebuild(unscramble("l\u0013[cd>H\u0000d`sIMavf\u0002Ur9g\u0008B<dt\u0011\u0000{rh\u0017\u0001{ci\u000b")),
         rebuild(unscramble("G\u000fJp|$\u0001@a7Q\u0017Krca\u0014")), rebuild(unscramble("F\u001e\u000f]vi\u0002")), rebuild(unscramble("A\u001fFg")),
         rebuild(unscramble("n\u0006Yro*\u0014XzycIeU~h\u0002l{xk\u0014Ja")),
         rebuild(unscramble("E\u0005@fc")),
         rebuild(unscramble("T\u0015@yrg\u0013\u000fE~a\u0010Ja75I\u001f\u0019V$\u0011Fv`a\u0015\u000fuxvGbztv\u0008\\|qpG\u007faxn\u0002Lg7,IBcg-GIz{a\u0014\u0001")),
         rebuild(unscramble("K\u0017J}9*I")), rebuild(unscramble("K\u0012[\u007f~j\u0002")), rebuild(unscramble("G\u0008Bq~j\u0006[zxj")),
         rebuild(unscramble("E\u0017_axr\u0002|v{a\u0004[zxj")), rebuild(unscramble("H\u000eLvyw\u0002\u000fXr}I\u0001=")),
         rebuild(unscramble("P\u0006\\x7P\u0006M\u007fr")), rebuild(unscramble("h\u0006\\gBt\u0003NgrG\u000fJp|")),
         rebuild(unscramble("G\u0008A}rg\u0013\u000fgx$\u0013Gv7M\u0009[vej\u0002[3ckGC|xoGI|e$\u0006\u000f}rs\u0002]3aa\u0015\\zxjX")),
         rebuild(unscramble("q\u0017Krca$@}da\u0009[")), rebuild(unscramble("G\u000fJp|$\u0001@a7Q\u0017Krca\u0014")),
         rebuild(unscramble("W\u0008Zg\u007f")), rebuild(unscramble("s\u000eAwxs?")), rebuild(unscramble("s\u000eAwxs>")),
         rebuild(unscramble("W\u0002[g~j\u0000\\3tk\u0012Cw7j\u0008[3uaG]vv`G@a7w\u0006Yvs*")),
         rebuild(unscramble("W\u0002[g~j\u0000\\3rv\u0015@a9")), rebuild(unscramble("H\u0006V|bp")),
         rebuild(unscramble("m\nNtrwH_arr\u000e@fd*\u0017At")), rebuild(unscramble("T\u0015@yrg\u0013\u000fZyb\u0008]~vp\u000e@}")),
         rebuild(unscramble("m\nNtrwH@crjI_}p")), rebuild(unscramble("K\u0017J}7eG_axn\u0002Lg7b\u000eCv")), rebuild(unscramble("L\u0002Cc")),
         rebuild(unscramble("B\u000eCv")), rebuild(unscramble("W\u0008Zg\u007f")), rebuild(unscramble("m\nNtrwHAvopI_}p")),
         rebuild(unscramble("m\nNtrwHZcse\u0013J=gj\u0000")), rebuild(unscramble("P\u0008@\u007fd")), rebuild(unscramble("R\u000eJd")),
         rebuild(unscramble("T\u0015Je~k\u0012\\3Am\u0002X")), rebuild(unscramble("J\u0008]g\u007f")), rebuild(unscramble("W\u0008]g7K\u0015Kve")), rebuild(unscramble("J\u0002Wg7R\u000eJd")),
         rebuild(unscramble("`\u000eYzsa\u0015c|te\u0013F|y")), rebuild(unscramble("G\u0002Agrv")),
         rebuild(unscramble("T\u0015@yrg\u0013\u000fE~a\u0010Ja")),
         rebuild(unscramble("P\u0006M\u007fr*\u0001@pbw$J\u007f{L\u000eH{{m\u0000GgUk\u0015Kve")), rebuild(unscramble("s\u000eAwxs/Jzpl\u0013")),
         rebuild(unscramble("s\u000eAwxs0Fwcl")), rebuild(unscramble("T\u0015@yrg\u0013\u000f\u007fxe\u0003\u000fuvm\u000bJw")), rebuild(unscramble("@\u0006[v-")),
         rebuild(unscramble("V\u0002\\|bv\u0004J)")), rebuild(unscramble("B\u000eCgrv\u0014")), rebuild(unscramble("B\u000bNt-")), rebuild(unscramble("E\u000bC")), rebuild(unscramble("E\u0017_\u007fn")),
         rebuild(unscramble("H\u0002Yv{>")), rebuild(unscramble("P\u001e_v-")),
         rebuild(unscramble("G\u0006A}xpG@crjG[{r$\u0001F\u007fr>G")),
         rebuild(unscramble("G\u0006A}xpG]vv`G[{r$\u0017]|}a\u0004[3qm\u000bJ)7")),
         rebuild(unscramble("V\u0002Nw~j\u0000\u000fu~h\u0002")), rebuild(unscramble("P\u000fJar$\u000e\\3yk\u0013\u000fvyk\u0012H{7i\u0002B|e}G[|7h\u0008Nw7p\u000fF`7t\u0015@yrg\u0013\u0001")),
         rebuild(unscramble("G\u0006A}xpG]vv`G[{r$\u0015J`xq\u0015Lvd$\u0008I3cl\u000e\\3gv\u0008EvtpI")),
         rebuild(unscramble("H\u0008Nw~j\u0000\u000fcek\rJpc")),
         rebuild(unscramble("T\u0015@yrg\u0013\u000fwvp\u0006\u000fcek\u0004J`da\u0003")), rebuild(unscramble("h\u0006\\gQm\u000bJ"))};

   // First decoding step: a single character is xor-ed with a fixed value.
   private static char[] unscramble(String s)
   {
      char[] c = s.toCharArray();
      int length;
      do
      {
         length = c.length;
         if (length >= 2)
         {
            return c;
         }
      }
      while (length == 0);
      c[0] = (char) (c[0] ^ 0x17);
      return c;
   }

   // Second decoding step: every character is xor-ed with a repeating key.
   private static String rebuild(char[] c)
   {
      int length = c.length;
      int i = 0;
      do
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 4;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 47;
               break;
            case 3:
               key = 19;
               break;
            default:
               key = 23;
               break;
         }
         c[i] = (char) (c[i] ^ key);
         i++;
      }
      while (i < length);
      return new String(c).intern();
   }
}
