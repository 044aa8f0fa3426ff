package xca;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Menu that reports item clicks by 1-based position to doCommand or doSubmenuCommand. Positions
 * count every menu component, separators included, so inserting or removing an item shifts the
 * numbers of all items after it.
 */
public class xMenu extends JMenu implements ActionListener, PopupMenuListener {

    /**
     *
     * @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event) {
        int i;


        Object source = event.getSource();  // What triggered this?
        int count = this.getMenuComponentCount();  // How many items in the menu?
        JMenu menu;

        // and which one was selected?
        for (i = 0; i < count; i++) {
            // Submenus are checked before the identity test. Their own items are what fire events,
            // while the submenu itself only opens.
            if (this.getMenuComponent(i) instanceof JMenu) { // Check submenu items
                menu = (JMenu) this.getMenuComponent(i);
                int subcount = menu.getMenuComponentCount();

                for (int j = 0; j < subcount; j++) {
                    if (menu.getMenuComponent(j) == source) {
                        // It's a match from this submenu.
                        doSubmenuCommand(i + 1, j + 1);
                        return;
                    }
                }
            } else if (this.getMenuComponent(i) == source) {
                // It's a match
                doCommand(i + 1);
                // Returning on the first match means each event runs only one command.
                return;
            }
        }
    }

    /**
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    /**
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Runs before the popup is shown, so changes made in update() are visible in the opened
        // menu.
        update();
    }

    /**
     * Constructor: Defines the menu & event handler (this).
     *
     * @param name String
     */
    public xMenu(String name) {
        super(name);
        // Registers for popup events so update() runs each time the menu is about to open, letting
        // a subclass refresh item state first.
        this.getPopupMenu().addPopupMenuListener(this);
    }

    /**
     *
     * @param selection int The selected item...  Number is in the range: 1..x
     */
    protected void doCommand(int selection) {
        // This method should be implemented by a descendant.
    }

    /**
     *
     * @param submenuNum int The submenu's position in this menu...  Number is in the range: 1..x
     * @param itemNum int The selected item of the submenu...  Number is in the range: 1..x
     */
    protected void doSubmenuCommand(int submenuNum, int itemNum) {
        // This method should be implemented by a descendant.
    }

    /**
     * Called each time the menu opens. It does nothing here.
     */
    public void update() {
        // This method should be implemented by a descendant.
    }

    /**
     *
     * @param itemName String
     * @return JMenuItem
     */
    public JMenuItem add(String itemName) {
        JMenuItem mnuItem = super.add(itemName);
        mnuItem.addActionListener(this);
        return mnuItem;
    }

    /**
     *
     * @param subMenuName String
     * @param subMenuItems String[]
     * @return JMenu
     */
    public JMenu addSubmenu(String subMenuName, String[] subMenuItems) {
        JMenu submenu = new JMenu(subMenuName);

        int count = subMenuItems.length;
        for (int i = 0; i < count; i++) {
            if (subMenuItems[i] == null) {
                // A separator still takes a position, so later items' submenu indices include it.
                submenu.addSeparator(); // null = separator
            } else {
                // Submenu items report to this menu, which is what lets actionPerformed find them.
                submenu.add(subMenuItems[i]).addActionListener(this);
            }
        }

        // A heavyweight popup can draw over heavyweight (AWT) components.
        submenu.getPopupMenu().setLightWeightPopupEnabled(false);
        this.add(submenu);
        return submenu;
    }

    /**
     *
     * @param items String[]
     */
    public void add(String[] items) {
        // A null array adds nothing.
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            add(items[i]);
        }
    }

    /**
     *
     * @param szItemName String
     * @param szAccelerator String
     */
    public void add(String szItemName, String szAccelerator) {
        JMenuItem mnuItem = super.add(szItemName);
        mnuItem.addActionListener(this);
        // Accelerator text is parsed by KeyStroke.getKeyStroke. A string it cannot parse gives
        // null, which leaves the item without a shortcut.
        mnuItem.setAccelerator(KeyStroke.getKeyStroke(szAccelerator));
    }

    /**
     *
     * @param szItemName String
     * @return JCheckBoxMenuItem
     */
    public JCheckBoxMenuItem addCheckItem(String szItemName) {
        JCheckBoxMenuItem tmpItem = new JCheckBoxMenuItem(szItemName);
        this.add(tmpItem);
        tmpItem.addActionListener(this);
        return tmpItem;
    }

    /**
     *
     * @param szItems String[]
     * @param defaultItem int
     * @return ButtonGroup
     */
    public ButtonGroup addRadioGroup(String[] szItems, int defaultItem) {
        // An empty group is returned for null input, so callers never get null.
        ButtonGroup group = new ButtonGroup();

        if (szItems == null) {
            return group;
        }
        JRadioButtonMenuItem tmpItem;
        for (int i = 0; i < szItems.length; i++) {
            tmpItem = new JRadioButtonMenuItem(szItems[i]);
            this.add(tmpItem);
            tmpItem.addActionListener(this);
            group.add(tmpItem);
            // defaultItem is 0-based, unlike the 1-based numbers used elsewhere. A value outside
            // 0..length-1 leaves no item selected.
            if (i == defaultItem) {
                tmpItem.setSelected(true);
            }
        }
        return group;
    }

    /**
     *
     * @param itemNum int
     * @param newName String
     */
    public void setItemName(int itemNum, String newName) {
        int cnt = this.getMenuComponentCount();
        // Callers pass 1-based numbers matching doCommand. Item 1 maps to component 0.
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            // Out-of-range numbers are ignored silently.
            return; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return; // found null
        }
        // Separators and other non-item components are skipped without error.
        if (obj instanceof JMenuItem) {
            ((JMenuItem) obj).setText(newName);
        }
    }

    /**
     *
     * @param itemNum int
     * @return String
     */
    public String getItemName(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return null; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return null; // found null
        }
        if (obj instanceof JMenuItem) {
            return ((JMenuItem) obj).getText();
        }
        // Null covers out of range, separators and non-item components alike.
        return null;
    }

    /**
     *
     * @param itemNum int
     */
    public void enableItem(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return; // found null
        }
        if (obj instanceof JMenuItem) {
            ((JMenuItem) obj).setEnabled(true);
        }
    }

    /**
     *
     * @param itemNum int
     */
    public void disableItem(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return; // found null
        }
        if (obj instanceof JMenuItem) {
            ((JMenuItem) obj).setEnabled(false);
        }
    }

    /**
     *
     * @param itemNum int
     * @param isSelected boolean
     */
    public void setChecked(int itemNum, boolean isSelected) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return; // found null
        }
        // Only checkbox items are changed. Radio items at that position are left as they are.
        if (obj instanceof JCheckBoxMenuItem) {
            ((JCheckBoxMenuItem) obj).setState(isSelected);
        }
    }

    /**
     *
     * @param itemNum int
     * @return boolean
     */
    public boolean getChecked(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return false; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return false; // found null
        }

        if (obj instanceof JCheckBoxMenuItem) {
            return ((JCheckBoxMenuItem) obj).getState();
        }
        // False is also returned for non-checkbox positions, so it cannot tell "unchecked" from
        // "not a checkbox".
        return false;
    }

    /**
     *
     * @param itemNum int
     * @return boolean
     */
    public boolean getRadioState(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return false; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return false; // found null
        }
        if (obj instanceof JRadioButtonMenuItem) {
            return ((JRadioButtonMenuItem) obj).isSelected();
        }
        return false;
    }

    /**
     *
     * @param itemNum int
     */
    public void selectRadioItem(int itemNum) {
        int cnt = this.getMenuComponentCount();
        itemNum--;
        if ((itemNum < 0) || (itemNum >= cnt)) {
            return; // out of range
        }
        Component obj = this.getMenuComponent(itemNum);

        if (obj == null) {
            return; // found null
        }
        // Selecting through the item lets its ButtonGroup clear the others. No action event is
        // sent, so doCommand is not called.
        if (obj instanceof JRadioButtonMenuItem) {
            ((JRadioButtonMenuItem) obj).setSelected(true);
        }
    }
}
