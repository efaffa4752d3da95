import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MidtermTest extends JFrame implements ActionListener {

			private String students = "Do not re-engineer this code! Write your own!";

			// menu items
			private JMenuItem newItem, openItem, saveItem, exitItem;

			// pop-up menu
			private JPopupMenu popup;

			// tool bar
			private JToolBar toolBar;

			// line separator used when loading files
			private static final String newline = "\r\n";

			// text area for the main window
			private JTextArea edit;

			// Library Swing class JFileChooser
			private JFileChooser fileChooser;

			// status text label
			private JLabel status;

			/**
			 * createEditPanel must run before the mouse listeners are attached, because it is what
			 * creates edit, status and fileChooser. actionPerformed uses all three.
			 */
			public MidtermTest() {

				// set the window title
				setTitle("Jordan Blake's Midterm Test - Winter 16");

				// initialize the main menu with a raised bevel border
				JMenuBar mnuMenuBar = new JMenuBar();

				mnuMenuBar.setBorder(BorderFactory.createRaisedBevelBorder());
				setJMenuBar(mnuMenuBar);

				// Menu item options ("File", "Edit", and "Help")
				JMenu mnuFileMenu = new JMenu("File");
				mnuFileMenu.setMnemonic('F');

				// File menu items with keyboard accelerators
				newItem = new JMenuItem("New");
				newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
						InputEvent.CTRL_MASK));
				openItem = new JMenuItem("Open");
				openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
						InputEvent.CTRL_MASK));
				saveItem = new JMenuItem("Save");
				saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
						InputEvent.CTRL_DOWN_MASK));
				exitItem = new JMenuItem("Exit");
				exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
						InputEvent.ALT_DOWN_MASK));

				mnuMenuBar.add(makeMenu(mnuFileMenu, new Object[] { newItem,
						null, openItem, saveItem, null, exitItem }, this));

				// "Cut", "Copy", and "Paste" to "Edit" menu
				JMenu mnuEditMenu = new JMenu("Edit");
				mnuEditMenu.setMnemonic('E');
				mnuMenuBar.add(makeMenu(mnuEditMenu, new Object[] { "Cut",
						"Copy", "Paste" }, this));

				// Help menu
				JMenu mnuHelpMenu = new JMenu("Help");
				mnuHelpMenu.setMnemonic('H');
				// The glue takes up the spare width, so the Help menu sits at the far right of the
				// menu bar.
				mnuMenuBar.add(Box.createHorizontalGlue());
				mnuMenuBar.add(makeMenu(mnuHelpMenu,
						new Object[] { new JMenuItem("About", KeyEvent.VK_A) },
						this));

				// create popup menu
				popup = makePopupMenu(new Object[] { "Cut", "Copy", "Paste" },
						this);

				// create panel
				JPanel framePanel = createEditPanel();

				// show the popup menu on the platform's popup trigger
				edit.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent event) {
						// Which mouse event counts as the popup trigger depends on the platform:
						// on some it is the press, on others the release. So both this listener
						// and the mousePressed one below are needed for the menu to open
						// everywhere.
						if (event.isPopupTrigger())
							popup.show(event.getComponent(), event.getX(),
									event.getY());
					}
				});
				edit.addMouseListener(new MouseAdapter() {
					@Override
					public void mousePressed(MouseEvent event) {
						if (event.isPopupTrigger())
							popup.show(event.getComponent(), event.getX(),
									event.getY());
					}
				});

				add(framePanel, BorderLayout.CENTER);

				// create tool bar
				toolBar = createToolBar();
				// LINE_END places the vertical toolbar on the right in left-to-right layouts.
				add(toolBar, BorderLayout.LINE_END);
			}

			// ActionListener interface and the actionPerformed() method for
			// implementing the menu options
			@Override
			public void actionPerformed(ActionEvent event) {

				// get the command of the action
				String command = event.getActionCommand();
				int returnVal = 0;

				// ("Open" and "Save" options)
				if (command.equals("Open")) {
					// JFileChooser -- for choosing a file from a file
					// chooser
					// showOpenDialog returns an integer representing the option
					// selected
					returnVal = fileChooser.showOpenDialog(null);

					// APPROVE_OPTION is the return value if the user has
					// approved (yes, ok) the selection.
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// The status text is set after loadFile returns, so it replaces any error
						// message that loadFile set.
						File file = fileChooser.getSelectedFile();

						// load the file into memory
						loadFile(file);

						// displaying status with the filer opened
						status.setText("Status: File "
								+ ((file != null && file.exists()) ? (file
										.getName() + " is open.") : (file
										.getName() + " does not exist.")));
					} else {
						// displaying status that says operation is cancelled if
						// the open command operation is cancelled
						status.setText("Status: Open operation is cancelled.");
					}

					// set position to the top of the screen
					edit.setCaretPosition(0);
				}

				else if (command.equals("Save")) {

					// JFileChooser
					returnVal = fileChooser.showSaveDialog(this);

					// approve the selection from the user
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// choose the file to be saved
						File file = fileChooser.getSelectedFile();
						// saving the file
						saveFile(file);
					} else {
						status.setText("Status: Save operation is cancelled.");
					}
				}

				// displays the about screen
				if (command.equals("About")) {
					JOptionPane
							.showMessageDialog(
									this,
									"Jordan Blake's Program Editor\nVersion 1.16.1.302, Winter 16",
									"About Midterm Test",
									JOptionPane.INFORMATION_MESSAGE);
				}

				// exit the program
				if (command.equals("Exit")) {
					// The frame is released before System.exit ends the process.
					dispose();
					System.exit(0);
				}

				// cut, copy and paste the editor's text through the clipboard
				if (command.equals("Cut"))
					edit.cut();
				else if (command.equals("Copy"))
					edit.copy();
				else if (command.equals("Paste"))
					edit.paste();

				// displaying which option is selected
				if (command.equals("Copy") || command.equals("Cut")
						|| command.equals("Paste"))
					status.setText("Status: " + command + " menu item has been selected.");

				// displaying which option is selected
				if (command.equals("New")) 
				{
					edit.setText("");
					// After clearing, the caret goes back to the start of the empty document.
					edit.setCaretPosition(0);
					status.setText("Status: " + command + " empty file.");
				}
				
			}

			// loading the file
			public void loadFile(File file) {
				// clear the JTextArea
				edit.setText("");

				try {
					// A missing or unreadable file throws from the FileReader constructor and
					// lands in the catch below. Every line is re-terminated with "\r\n", so a
					// later save writes CRLF line endings, and the last line always gets one.
					Scanner scan = new Scanner(new FileReader(file));
					while (scan.hasNextLine())
						edit.append(scan.nextLine() + newline);
					scan.close();
				} catch (IOException ioe) {
					// displaying error status if the operation is unsuccessful
					status.setText("Status: Open operation unsuccessful.");
				}
			}

			// Saving the file
			public void saveFile(File file) {
				// get the text from JTextArea
				String text = edit.getText();
				try {
					FileWriter out = new FileWriter(file);
					// The editor text is written in full, using the platform's default character
					// encoding.
					out.write(text.toCharArray(), 0, text.length());
					out.close();

					// displaying it as the status
					status.setText("Status: File " + file.getName()
							+ " is saved");
				} catch (IOException ioe) {
					// displaying error status if the operation is unsuccessful
					status.setText("Status: Save operation unsuccessful.");
				}
			}

			// Pull-down menu
			public JMenu makeMenu(Object parent, Object[] menuitems,
					Object target) 
			{
				// initialize the menu
				JMenu menu = null;
				// The parent may be an existing JMenu or a String title; for anything else no menu
				// is built.
				if (parent instanceof JMenu) {
					menu = (JMenu) parent;
				}
				else {
					if (parent instanceof String) {
						menu = new JMenu((String) parent);
					}
					else
						return null;
				}

				// construct the menu
				for (int i = 0; i < menuitems.length; i++) {
					// A null entry in the item array becomes a separator, as in the File menu's
					// {newItem, null, openItem, ...}.
					if (menuitems[i] == null)
						menu.addSeparator();
					else
						menu.add(makeMenuItem(menuitems[i], target));
				}
				return menu;
			}

			// Single item of the menu
			public JMenuItem makeMenuItem(Object menuitem, Object target) {
				// intitialize the menu item
				JMenuItem item = null;

				// add the string task to the command of the menu
				if (menuitem instanceof String) {
					// A String item's label is also its action command. The listener is attached
					// only when the target is an ActionListener.
					item = new JMenuItem((String) menuitem);
				}
				else {
					// A prebuilt JMenuItem is reused as is, so its accelerator or mnemonic
					// survives. Its action command is its label text, which is what
					// actionPerformed compares against, so renaming an item changes its command.
					if (menuitem instanceof JMenuItem) {
						item = (JMenuItem) menuitem;
					}
					else
						return null;
				}
				// adding the target to the menu
				if (target instanceof ActionListener)
					item.addActionListener((ActionListener) target);

				return item;
			}

			// Pop-up menu
			public JPopupMenu makePopupMenu(Object[] items, Object target) {
				JPopupMenu popup = new JPopupMenu();

				for (int i = 0; i < items.length; i++) {
					// mark the pop-up menu items
					if (items[i] == null)
						popup.addSeparator();
					// add the items to the pop-up menu
					else
						popup.add(makeMenuItem(items[i], target));
				}
				return popup;
			}

			// Create the Edit Panel for edit file
			public JPanel createEditPanel() {
				// initialize the panel with a border layout
				JPanel panel = new JPanel(new BorderLayout());

				// Text area
				edit = new JTextArea(80, 80);
				edit.setMargin(new Insets(12, 12, 12, 12));

				// Scroll pane to edit
				JScrollPane editScrollPane = new JScrollPane(edit);

				// file chooser
				fileChooser = new JFileChooser();
				// The chooser starts in the process's working directory.
				fileChooser.setCurrentDirectory(new File("."));
				FileNameExtensionFilter filter = new FileNameExtensionFilter(
						"Text files (.txt)", "txt");
				fileChooser.addChoosableFileFilter(filter);

				filter = new FileNameExtensionFilter("Java files (.class)",
						"class");
				fileChooser.addChoosableFileFilter(filter);

				filter = new FileNameExtensionFilter("Java files (.java)",
						"java");
				fileChooser.addChoosableFileFilter(filter);

				// choose the file type below for this file chooser
				fileChooser.setFileFilter(filter);
				// With "All Files" removed, only .txt, .class and .java files are listed. The last
				// filter added (.java) is the one preselected above.
				fileChooser.setAcceptAllFileFilterUsed(false);

				// status bar
				status = new JLabel();

				panel.add(editScrollPane, BorderLayout.CENTER);
				panel.add(status, BorderLayout.SOUTH);

				// return the Panel
				return panel;

			}

			// Create the tool bar
			public JToolBar createToolBar() {
				// create color actions
				Action whiteAction = new ColorAction("D", Color.WHITE,
						new Integer(KeyEvent.VK_D), "Background White");
				Action blueAction = new ColorAction("B", Color.BLUE,
						new Integer(KeyEvent.VK_B), "Background Blue");
				Action orangeAction = new ColorAction("O", Color.ORANGE,
						new Integer(KeyEvent.VK_O), "Background Orange");

				// construct a tool bar with three buttons;
				// add the color actions
				JToolBar bar = new JToolBar("Background", JToolBar.VERTICAL);
				bar.setBorderPainted(true);

				// add separator to have a more width
				bar.addSeparator();

				// The 10x10 separators space the color buttons apart.
				bar.add(new JToolBar.Separator(new Dimension(10, 10)));
				bar.add(whiteAction);
				bar.add(new JToolBar.Separator(new Dimension(10, 10)));
				bar.add(blueAction);
				bar.add(new JToolBar.Separator(new Dimension(10, 10)));
				bar.add(orangeAction);

				return bar;
			}

			// inner class ColorAction
			private class ColorAction extends AbstractAction {

				public ColorAction(String name, Color color, Integer key,
						String label) 
				{
					// associate the instance variables with the actions
					putValue(Action.NAME, name);
					// The command is the button text ("D", "B" or "O"). These events go to this
					// action, not to the frame's actionPerformed.
					putValue(Action.ACTION_COMMAND_KEY, name);
					putValue(Action.SHORT_DESCRIPTION, label);
					putValue(Action.MNEMONIC_KEY, key);
					// The color is kept under the custom "Color" key and read back when the button
					// fires.
					putValue("Color", color);
				}

				// actions by the button
				@Override
				public void actionPerformed(ActionEvent event) {
					// change the background of the editor
					Color color = (Color) getValue("Color");

					// foreground is the opposite color
					edit.setBackground(color);
					// A white background gets black text and every other background gets white
					// text, so the text stays readable.
					if (color.equals(Color.WHITE))
						edit.setForeground(Color.BLACK);
					else
						edit.setForeground(Color.WHITE);

					// This returns focus to the text area after a toolbar click, so typing can
					// continue.
					edit.requestFocusInWindow();
				}
			}

			// initialize a frame with set parameters and run the program
			public static void main(String args[]) {
				// Swing components must be built and shown on the event dispatch thread, so the
				// frame is created inside invokeLater rather than directly in main.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JFrame frame = new MidtermTest();
						// Closing the window ends the JVM, the same as the Exit item.
						frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
						// Raising the minimum size also enlarges the window, so it opens at
						// 1000x700 without pack().
						frame.setMinimumSize(new Dimension(1000, 700));
						frame.setVisible(true);
					}
				});
			}
		}
