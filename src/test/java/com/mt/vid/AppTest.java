/*
 * Runs the MIDlet headlessly in the emulator against StubServer and drives each screen through its
 * command listeners, as key presses would. start launches the server first, so the settings it
 * sets are in place before the MIDlet starts, then waits for Main and its main menu. Tests run in
 * name order and share the screen each one leaves behind: t5 starts on the Details screen from t4,
 * and t9, which ends the MIDlet, must run last.
 */
package com.mt.vid;

import static org.junit.Assert.*;

import com.mt.vid.bussiness.ParseServerConnector;
import com.mt.vid.util.ConvertUtils;
import com.mt.vid.util.URLUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import javax.microedition.lcdui.*;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import server.StubServer;

/** Drives the MIDlet in the emulator as a user would, against the server replacement. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {
	/**
	 * Drive E of the emulator's file system, where the download folder and saved files are
	 * checked.
	 */
	static final File E = new File(System.getProperty("user.home"), ".microemulator/filesystem/E:");
	static final Vector<String> log = new Vector<>();
	static String base;
	static Main main;
	static Displayable menu;

	@BeforeClass
	public static void start() throws Exception {
		E.mkdirs();
		base = StubServer.start();
		// The emulator runs on a daemon thread, so start can go on polling and the JVM can exit
		// when the tests end.
		Thread emulator = new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "com.mt.vid.Main"}));
		emulator.setDaemon(true);
		emulator.start();
		while (!(MIDletBridge.getCurrentMIDlet() instanceof Main)) {
			Thread.sleep(50);
		}
		main = (Main) MIDletBridge.getCurrentMIDlet();
		menu = shown("Video Downloader");
		Message.addListener((level, title, text, error) -> log.add(text));
	}

	/** Waits until the screen with this title shows. */
	static Displayable shown(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			Displayable d = Display.getDisplay(main).getCurrent();
			// A screen still showing a ticker does not count yet, e.g. Formats counts only once
			// its loading note is cleared. The loop tries 200 times at 50 ms, about 10 s.
			if (d != null && title.equals(d.getTitle()) && d.getTicker() == null) {
				return d;
			}
			Thread.sleep(50);
		}
		fail("never shown: " + title + ", but " + Display.getDisplay(main).getCurrent().getTitle());
		return null;
	}

	static Object call(Object target, String name, Object... args) throws Exception {
		// No parameter types are given, so only no-argument methods of the emulator's Displayable,
		// such as getCommands and getCommandListener, can be reached.
		Method m = Displayable.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(target, args);
	}

	/** Presses the soft key command with this label on the screen shown. */
	static void press(String label) throws Exception {
		Displayable d = Display.getDisplay(main).getCurrent();
		for (Object c : (Vector<?>) call(d, "getCommands")) {
			// The first command whose label matches goes straight to the screen's listener, as a
			// soft key press would.
			if (((Command) c).getLabel().equals(label)) {
				((CommandListener) call(d, "getCommandListener")).commandAction((Command) c, d);
				return;
			}
		}
		fail("no command " + label + " on " + d.getTitle());
	}

	/** Chooses an entry of the list shown, as the select key does. */
	static void choose(String title, int index) throws Exception {
		List list = (List) shown(title);
		list.setSelectedIndex(index, true);
		// The select command is read from the list itself, so a screen that replaced it gets its
		// own command: on Formats, choosing sends Play.
		Field select = List.class.getDeclaredField("selCommand");
		select.setAccessible(true);
		((CommandListener) call(list, "getCommandListener")).commandAction((Command) select.get(list), list);
	}

	/** Waits until the device has been asked to handle this URL. */
	static void logged(String url) throws Exception {
		for (int i = 0; i < 100 && !log.toString().contains(url); i++) {
			Thread.sleep(50);
		}
		assertTrue(log.toString().contains(url));
	}

	static String texts(List list) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			s.append(list.getString(i)).append(';');
		}
		return s.toString();
	}

	@Test
	public void t0History() throws Exception {
		// Expects a repeated next with the same screen to add no history entry, and back on the
		// last entry to keep it: a, b, b, back gives a, and a further back still gives a.
		DisplayManager manager = new DisplayManager(Display.getDisplay(main));
		Form a = new Form("A"), b = new Form("B");
		manager.next(a);
		manager.next(b);
		manager.next(b);
		manager.back();
		assertSame(a, manager.getCurrent());
		manager.back();
		assertSame(a, manager.getCurrent());
		Display.getDisplay(main).setCurrent(menu);
	}

	@Test
	public void t1StartShowsMenu() throws Exception {
		assertEquals("Search;Category;About;Exit;", texts((List) menu));
		assertTrue(new File(E, "VideoDownloader").isDirectory());
	}

	@Test
	public void t2AboutAndBack() throws Exception {
		choose("Video Downloader", 2);
		assertTrue(((StringItem) ((Form) shown("About")).get(0)).getText().contains("E:/VideoDownloader/"));
		press("Back");
		shown("Video Downloader");
	}

	@Test
	public void t3Search() throws Exception {
		choose("Video Downloader", 0);
		((TextField) ((Form) shown("Search")).get(0)).setString("CAT");
		// StubServer matches without case, so CAT finds the cat video. Every word must match, so
		// "cat piano" below finds none and gives the title No video found.
		press("Search");
		assertEquals("Funny cat compilation;Guitar lesson for beginners;", texts((List) shown("Results")));
		press("Back");
		((TextField) ((Form) shown("Search")).get(0)).setString("cat piano");
		press("Search");
		assertEquals(0, ((List) shown("No video found")).size());
		press("Back");
		shown("Search");
		press("Back");
	}

	@Test
	public void t4CategoryAndDetails() throws Exception {
		choose("Video Downloader", 1);
		choose("Category", 3);
		assertEquals("Funny cat compilation;Dog learns a trick;", texts((List) shown("Results")));
		choose("Results", 0);
		Form details = (Form) shown("Details");
		assertEquals("Pet Corner", ((StringItem) details.get(2)).getText());
		for (int i = 0; i < 100 && ((ImageItem) details.get(0)).getImage() == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(120, ((ImageItem) details.get(0)).getImage().getWidth());
		press("Play");
		logged("https://www.youtube.com/watch?v=cat01");
	}

	@Test
	public void t5FormatsPlayAndDownload() throws Exception {
		press("Formats");
		// Each entry is ext, quality and size; the 204800-byte 3gp shows as 200.0 Kb.
		assertEquals("mp4 360p 1.5 Mb;3gp 144p 200.0 Kb;", texts((List) shown("Formats")));
		choose("Formats", 0);
		logged(base + "/media/cat01/0.mp4");
		((List) shown("Formats")).setSelectedIndex(1, true);
		press("Download");
		StringItem status = (StringItem) ((Form) shown("Download")).get(1);
		for (int i = 0; i < 200 && !status.getText().startsWith("Done"); i++) {
			Thread.sleep(50);
		}
		byte[] saved = Files.readAllBytes(new File(E, "VideoDownloader/cat01_144p.3gp").toPath());
		// StubServer fills byte i with (byte) i, so checking the last byte shows the copy reached
		// the end, not only the right length.
		assertEquals(204800, saved.length);
		assertEquals((byte) 204799, saved[204799]);
		assertEquals("Done: 200.0 Kb saved to file:///E:/VideoDownloader/cat01_144p.3gp", status.getText());
	}

	@Test
	public void t6UnknownVideoGivesNoFormats() {
		assertNull(new ParseServerConnector().parse("https://www.youtube.com/watch?v=none"));
		// the parse answer for a known video holds no stream link
		assertNull(new ParseServerConnector().parseHtml("https://www.youtube.com/watch?v=cat01"));
	}

	@Test
	public void t7Rules() {
		// Expected: sizes below 1024 stay in bytes and -1 prints as 0 byte. Larger ones go up by a
		// factor of 1024 per unit with one decimal, e.g. 1536 gives 1.5 Kb.
		assertEquals("0 byte", ConvertUtils.convertByteToStr(-1));
		assertEquals("1023 byte", ConvertUtils.convertByteToStr(1023));
		assertEquals("1.5 Kb", ConvertUtils.convertByteToStr(1536));
		assertEquals("2.0 Mb", ConvertUtils.convertByteToStr(2097152));
		assertEquals("1.0 Gb", ConvertUtils.convertByteToStr(1073741824));
		assertEquals("a%20b%2Fc%2Dd%3Ae%3Cf%3E&g", URLUtils.urlEncode("a b/c-d:e<f>&g"));
	}

	@Test
	public void t9BackOnMenuExitsOnce() throws Exception {
		while (Display.getDisplay(main).getCurrent() != menu) {
			press("Back");
			Thread.sleep(100);
		}
		press("Back");
		// Back on the menu is expected to end the MIDlet: its context disappears within about 5 s
		// and Main.isEndInstanceRunning is set.
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(main) != null; i++) {
			Thread.sleep(50);
		}
		assertNull(MIDletBridge.getMIDletContext(main));
		assertTrue(Main.isEndInstanceRunning);
	}
}
