/*
 * Tests the project-information and update-check dialogs by answering their option panes from
 * background tasks and reading the messages. The update test serves a version string from a local
 * HTTP server and puts its address into the spv.updateUrl system property. It then changes the
 * served text and finally stops the server, to get each kind of reply.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.FutureTask;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HelpTest
{
   @Test
   public void projectInformationBeforeAndAfterALoad() throws Exception
   {
      Ui.home();
      MainWindow w = Ui.start();
      // Ui.answer starts polling before the call, so it is already watching when the pane appears.
      FutureTask<String> none = Ui.answer("OK");
      w.showProjectInformation();
      assertEquals("No project is open.", none.get());

      Ui.choose(Ui.DATA + "baseline.mpp");
      Ui.until(() -> w.fileName != null);
      FutureTask<String> info = Ui.answer("OK");
      w.showProjectInformation();
      String text = info.get();
      assertTrue(text, text.contains("baseline.mpp") && text.contains("Tasks: 15")
         && text.contains("2006"));
   }

   /**
    * Each check shows two panes in turn: a question answered Yes, then a result answered OK, whose
    * message is returned.
    */
   private static String check(MainWindow w) throws Exception
   {
      FutureTask<String> ask = Ui.answer("Yes");
      w.checkForUpdates();
      ask.get();
      return Ui.answer("OK").get();
   }

   @Test
   public void theUpdateCheckTellsEachAnswer() throws Exception
   {
      MainWindow w = Ui.loaded("baseline.mpp");
      String[] served = {"1.0"};
      // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
      // built.
      HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
      server.createContext("/", exchange -> {
         byte[] body = served[0].getBytes();
         exchange.sendResponseHeaders(200, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      server.start();
      System.setProperty("spv.updateUrl",
         "http://localhost:" + server.getAddress().getPort() + "/spv/version.txt");

      assertTrue(check(w).contains("newest"));
      // The handler reads served[0] on each request, so changing the array's element changes the
      // next reply without restarting the server.
      served[0] = "1.1";
      assertTrue(check(w).contains("1.1 is available"));
      server.stop(0);
      assertTrue(check(w).contains("could not be reached"));

      // Settings that cannot be read: the question is still asked.
      File settings = new File(SettingsStore.folder(), "settings.properties");
      // Deleting the settings file and making a folder in its place must both succeed, or the test
      // fails before the last check.
      assertTrue(settings.delete() && settings.mkdir());
      assertTrue(check(w).contains("could not be reached"));
   }
}
