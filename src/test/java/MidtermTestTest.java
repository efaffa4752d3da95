/*
 * Drives the editor window through its Swing components as a user would, then checks the text
 * area, the status label and the files that result. JUnit builds a new instance for each test, so
 * each test gets a fresh frame, which the After method disposes. Static helpers find components by
 * type and button text, reach a menu's items, poll the open windows until a component appears, and
 * answer a file chooser from off the event thread. The Exit test runs this class's own main in a
 * child JVM so that a real exit can be observed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MidtermTestTest {

	/**
	 * The rule creates a new directory before each test and deletes it afterwards, so files from
	 * the Open and Save tests do not carry over.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// the editor under test, its text area and its status line
	private JFrame frame = new MidtermTest();
	/**
	 * find returns the first match in a depth-first walk, so these fields rely on the text area
	 * and the status label being the first of their types in the frame.
	 */
	private JTextArea edit = find(frame, JTextArea.class, null);
	private JLabel status = find(frame, JLabel.class, null);

	@After
	public void closeFrame() {
		frame.dispose();
	}

	@Test
	public void startShowsTheEditor() throws Exception {
		// The initial frame is dropped in favour of the window that main opens, found through its
		// visible menu bar; closeFrame then disposes that window.
		frame.dispose();
		MidtermTest.main(new String[0]);
		frame = (JFrame) SwingUtilities.getWindowAncestor(showing(JMenuBar.class));
		assertEquals("Jordan Blake's Midterm Test - Winter 16", frame.getTitle());
		for (String name : new String[] { "File", "Edit", "Help" })
			assertNotNull(name, find(frame, JMenu.class, name));
		for (String name : new String[] { "D", "B", "O" })
			assertNotNull(name, find(frame, JButton.class, name));
		assertNotNull(find(frame, JLabel.class, null));
	}

	@Test
	public void newClearsTheText() {
		edit.setText("typed");
		item(frame, "File", "New").doClick();
		assertEquals("", edit.getText());
		assertEquals("Status: New empty file.", status.getText());
	}

	@Test
	public void openLoadsTheFileOrSaysWhyNot() throws Exception {
		File file = folder.newFile("a.java");
		Files.write(file.toPath(), "one\ntwo\nthree".getBytes(StandardCharsets.UTF_8));
		choose(item(frame, "File", "Open"), file);
		// The file is written with bare \n and no final newline, yet the text is expected with
		// \r\n after each of the three lines.
		assertEquals("one\r\ntwo\r\nthree\r\n", edit.getText());
		assertEquals("Status: File a.java is open.", status.getText());

		choose(item(frame, "File", "Open"), new File(folder.getRoot(), "missing.java"));
		assertEquals("Status: File missing.java does not exist.", status.getText());

		choose(item(frame, "File", "Open"), null);
		assertEquals("Status: Open operation is cancelled.", status.getText());
	}

	@Test
	public void saveWritesTheTextOrSaysWhyNot() throws Exception {
		File file = new File(folder.getRoot(), "b.java");
		edit.setText("first line\nsecond line\n");
		choose(item(frame, "File", "Save"), file);
		// Save is expected to keep the \n endings as typed, unlike Open.
		assertEquals("first line\nsecond line\n",
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		assertEquals("Status: File b.java is saved", status.getText());

		choose(item(frame, "File", "Save"), null);
		assertEquals("Status: Save operation is cancelled.", status.getText());

		// a folder that does not exist can't be written to
		file = new File(folder.getRoot(), "missing-folder/b.java");
		choose(item(frame, "File", "Save"), file);
		assertEquals("Status: Save operation unsuccessful.", status.getText());
		assertFalse(file.exists());
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// Starts a new JVM from the same Java installation and classpath that runs this class's
		// main; inheritIO sends the child's output to this console.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MidtermTestTest.class.getName()).inheritIO().start();
		// If 30 seconds pass first, waitFor returns false and the assertion fails before exitValue
		// is read; destroyForcibly ends the child in either case.
		boolean ended = child.waitFor(30, TimeUnit.SECONDS);
		child.destroyForcibly();
		assertTrue("File > Exit did not end the program", ended);
		assertEquals(0, child.exitValue());
	}

	// the child JVM of the Exit test: starts the editor, chooses File > Exit, and would live on without it
	public static void main(String[] args) throws Exception {
		MidtermTest.main(args);
		SwingUtilities.invokeLater(item(showing(JMenuBar.class), "File", "Exit")::doClick);
		// The 60-second sleep outlasts the parent's 30-second wait, so only the Exit item can end
		// the child in time.
		Thread.sleep(60000);
	}

	@Test
	public void cutCopyPasteChangeTheText() throws Exception {
		edit.setText("hello world");
		// The selection 0 to 6 covers "hello " including its space; cutting it leaves "world", and
		// pasting at caret 5, the end, gives "worldhello ".
		edit.select(0, 6);
		item(frame, "Edit", "Cut").doClick();
		assertEquals("world", edit.getText());
		assertEquals("Status: Cut menu item has been selected.", status.getText());
		edit.setCaretPosition(5);
		item(frame, "Edit", "Paste").doClick();
		assertEquals("worldhello ", edit.getText());

		edit.select(0, 5);
		item(frame, "Edit", "Copy").doClick();
		assertEquals("worldhello ", edit.getText());
		assertEquals("Status: Copy menu item has been selected.", status.getText());

		// paste once more through the pop-up, shown by a right-click
		frame.setVisible(true);
		SwingUtilities.invokeAndWait(() -> {
			edit.setCaretPosition(0);
			// A button-3 press with the popup-trigger flag set to true, sent on the event thread;
			// pasting the copied "world" at caret 0 then gives "worldworldhello ".
			edit.dispatchEvent(new MouseEvent(edit, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		});
		find(showing(JPopupMenu.class), JMenuItem.class, "Paste").doClick();
		assertEquals("worldworldhello ", edit.getText());
		assertEquals("Status: Paste menu item has been selected.", status.getText());
	}

	@Test
	public void aboutShowsTheProgramAndVersion() throws Exception {
		// invokeLater is needed because the About dialog is modal, and a direct click would block
		// until it closed.
		SwingUtilities.invokeLater(item(frame, "Help", "About")::doClick);
		JOptionPane pane = showing(JOptionPane.class);
		assertEquals("About Midterm Test", ((java.awt.Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
		assertEquals("Jordan Blake's Program Editor\nVersion 1.16.1.302, Winter 16", pane.getMessage());
		assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
		// Setting a value on the pane closes its dialog, which lets the queued click return.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
	}

	@Test
	public void toolBarButtonsColourTheBackground() {
		// Row i holds the background and foreground expected after clicking names[i]; for example,
		// B gives a blue background with white text.
		Color[][] colours = { { Color.WHITE, Color.BLACK }, { Color.BLUE, Color.WHITE }, { Color.ORANGE, Color.WHITE } };
		String[] names = { "D", "B", "O" };
		for (int i = 0; i < names.length; i++) {
			JButton button = find(frame, JButton.class, names[i]);
			assertEquals(names[i].charAt(0), button.getMnemonic());
			button.doClick();
			assertEquals(colours[i][0], edit.getBackground());
			assertEquals(colours[i][1], edit.getForeground());
		}
	}

	// the first component of the type under the container, with the given text unless that is null
	private static <T extends Component> T find(Container parent, Class<T> type, String text) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	// the item of a menu on the menu bar
	private static JMenuItem item(Container parent, String menu, String name) {
		// A menu keeps its items in its JPopupMenu rather than as direct children, so the search
		// goes through getPopupMenu.
		return find(find(parent, JMenu.class, menu).getPopupMenu(), JMenuItem.class, name);
	}

	// waits for a component of the type in a window that is shown
	private static <T extends Component> T showing(Class<T> type) throws InterruptedException {
		// Up to 100 passes, 100 ms apart, about ten seconds in all. The sleep sits in the loop
		// update, so it runs only after a pass that finds nothing. Windows that are not showing
		// are skipped.
		for (int tries = 0; tries < 100; tries++, Thread.sleep(100))
			for (Window window : Window.getWindows()) {
				T found = window.isShowing() ? find(window, type, null) : null;
				if (found != null)
					return found;
			}
		throw new AssertionError("no " + type.getSimpleName() + " is shown");
	}

	// chooses the item, then answers its file chooser with the file, or cancels it where the file is null
	private static void choose(JMenuItem item, File file) throws Exception {
		// Clicked later on the event thread, because the chooser dialog is modal.
		SwingUtilities.invokeLater(item::doClick);
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			if (file == null)
				chooser.cancelSelection();
			else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		// This empty task waits for the events the menu action queued after the chooser closed, so
		// the status and text are final before the caller checks them.
		SwingUtilities.invokeAndWait(() -> { });
	}
}
