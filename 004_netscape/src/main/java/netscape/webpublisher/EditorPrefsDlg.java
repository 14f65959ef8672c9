/*
 * Lists the user's editor mappings, one row per file extension with its editor path, and keeps
 * those rows in step with the editors Properties held in the user preferences. Each showing
 * rebuilds the rows from the Properties. Add New and Edit (Edit is also reached by double-clicking
 * a row) open the single SetEditorPrefDlg kept in WebPubView in the matching mode, while Delete
 * acts here at once. addEditorItem and replaceSelectedEditorItem write an EditorItemInfo into both
 * the Properties and the list. A row's title is its only link back to its Properties key:
 * listItemTitle pads the extension to 16 columns, and fileExtFrom and editorPathFrom split it
 * again.
 */
package netscape.webpublisher;

import java.util.Enumeration;
import java.util.Properties;

import netscape.application.Button;
import netscape.application.Color;
import netscape.application.FontMetrics;
import netscape.application.InternalWindow;
import netscape.application.ListItem;
import netscape.application.ListView;
import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;

/**
 * Dialog used to set Editor Preferences
 * for running helper apps on remote files:
 * View of main dlg contains a scrolling 
 * list, of the prefs.
 */
public class EditorPrefsDlg extends DialogWindow implements Target {
    ScrollGroup             scrollGroup;
    EditorListView          listView;
    DlgEditURLField         hiddenEditField;
    TitleFitButton          addNewButton, editButton, deleteButton;
    final int               listWidth = 400;
    final int               listHeight = 100;
    /**
     * A 13-pixel margin on each side of the 400-pixel list gives a content width of 426.
     */
    final int				contentWidth = 2 * 13 + listWidth;
    /**
     * The list height, plus one edit-field height for the heading row, plus 15 and 13 pixels of
     * spacing; editFieldHeight comes from the superclass.
     */
    final int               contentHeight = listHeight + editFieldHeight + 15 + 13; 

    EditorPrefsDlg( WebPubView main_view ) {
        super.init(main_view);
        super.prepareForContentSize( contentWidth, contentHeight );

        super.setTitle(i18nApplication.getUIString("editorPrefsDlgTitle"));
        super.okButton.setTitle(i18nApplication.getUIString("editorPrefsOkButtonTitle"));
        super.setResizable( false );
        super.setHasCancel( false );

        FontMetrics metrics = plainFont().fontMetrics();
		DlgTextField title_field = new DlgTextField( 13, 5, listWidth );
		title_field.setStringValue( i18nApplication.getUIString("editorPrefsTitle") );
		contentView().addSubview( title_field );

		scrollGroup = new ScrollGroup(13, 10 + editFieldHeight, listWidth, listHeight);
        listView = new EditorListView( this, 0, 0, listWidth, listHeight );
        listView.setRowHeight( metrics.height() + 3 );
        listView.setAllowsEmptySelection( true );
        listView.setBackgroundColor( WebPubView.lightGrey );
        // A double click on a row sends the same command as the Edit button. A single click sends
        // "_IGNORE", which performCommand does not match and passes to the superclass.
        listView.setDoubleCommand( "editEditor" );
        listView.setCommand( "_IGNORE" );
        listView.setTarget( this );
        scrollGroup.setContentView( listView );
        contentView().addSubview( scrollGroup );
        scrollGroup.setBackgroundColor( WebPubView.lightGrey );
        
        // The list top is 10 + editFieldHeight and its height is listHeight, so the buttons start
        // 5 pixels below the list's bottom edge.
        int buttonsTop = 5 + listHeight + 10 + editFieldHeight;

        addNewButton = new TitleFitButton( 13, buttonsTop, 50, okButton.height());
        addNewButton.setTitle( i18nApplication.getUIString("editorPrefsAddNewButton") );
        addNewButton.setCommand("addNewEditor");
        addNewButton.setTarget(this);
        contentView().addSubview( addNewButton );

        editButton = new TitleFitButton( 13, buttonsTop, 50, okButton.height());
        editButton.setTitle( i18nApplication.getUIString("editorPrefsEditButton") );
        editButton.setCommand("editEditor");
        editButton.setTarget(this);
        contentView().addSubview( editButton );

        deleteButton = new TitleFitButton( 13, buttonsTop, 50, okButton.height());
        deleteButton.setTitle( i18nApplication.getUIString("editorPrefsDeleteButton") );
        deleteButton.setCommand("deleteEditor");
        deleteButton.setTarget(this);
        contentView().addSubview( deleteButton );

        // The three buttons are first made at one spot. Once their titles are set, each one's
        // width is read so the next can be placed 13 pixels to its right.
        addNewButton.moveTo( 13, addNewButton.bounds().y );
        editButton.moveTo( addNewButton.bounds().x + addNewButton.width() + 13, addNewButton.bounds().y );
        deleteButton.moveTo( editButton.bounds().x + editButton.width() + 13, addNewButton.bounds().y );

        // A zero-size field that holds keyboard focus; performCommand moves focus back to it after
        // opening the editor dialog.
        hiddenEditField = new DlgEditURLField(0, 0, 0, 0);
        contentView().addSubview( hiddenEditField );
        setFocusField( hiddenEditField );
    }
    
    @Override
	public void becomeVisible() {
        // The list is rebuilt from scratch each time, so rows follow the Properties' key
        // enumeration order, which a Hashtable does not keep sorted.
        listView.removeAllItems();
        Properties the_editors = mainView().getUserPrefs().editors();
        Enumeration the_extensions = the_editors.keys();
        while ( the_extensions.hasMoreElements() ) {
            String this_ext = (String) the_extensions.nextElement();
            String this_path = the_editors.getProperty(this_ext);
            ListItem new_item = listView.addItem();
            new_item.setSelectedColor( new Color( 255, 255, 0 ) );
            new_item.setTitle( listItemTitle( this_ext, this_path ) );
        }
        adjustListHeight();
        // Edit and Delete start disabled on each showing; both act on the selected row.
        enableEditAndDeleteButtons(false);
        super.becomeVisible();
    }

    private void adjustListHeight() {
        // The list view is sized to exactly its rows, and the scroll bar appears only when that
        // height exceeds the scroll group's fixed height. With rows 15 pixels high, 7 rows give
        // 105 > 100 and show it, and 6 rows give 90 and hide it; an empty list gets height 0.
        int active_height = listView.rowHeight() * listView.count();
        int avail_height = scrollGroup.bounds().height;
        listView.sizeTo( listView.width(), active_height );
        if ( active_height > avail_height )
            scrollGroup.setHasVertScrollBar( true );
        else
            scrollGroup.setHasVertScrollBar( false );
    }
    
    /**
     * Enables or disables the Edit and
     * Delete buttons.
     */
    public void enableEditAndDeleteButtons( boolean enb ) {
        editButton.setEnabled( enb );
        deleteButton.setEnabled( enb );
    }
    
    /**
     * @override
     */
    @Override
	protected void onOK( Object arg ) {
        // Adding and editing save at once; this also keeps a deletion
        mainView().saveUserSettings();
    }
    @Override
	public void performCommand(String command, Object arg) {
    	// Add and edit both reuse one SetEditorPrefDlg stored in a static field of WebPubView,
    	// created on first need. Its mode is set before each showing because the same instance
    	// serves both uses.
    	if (command.compareTo("addNewEditor")==0) {
            if (WebPubView.setEditorPrefDlg == null)
                WebPubView.setEditorPrefDlg = new SetEditorPrefDlg(mainView());
            WebPubView.setEditorPrefDlg.setMode(SetEditorPrefDlg.ADD_MODE); // add mode
            WebPubView.setEditorPrefDlg.becomeVisible();
            hiddenEditField.startFocus();
        }
        else if (command.compareTo("editEditor")==0) {
            if (WebPubView.setEditorPrefDlg == null)
                WebPubView.setEditorPrefDlg = new SetEditorPrefDlg(mainView());
            WebPubView.setEditorPrefDlg.setMode(SetEditorPrefDlg.EDIT_MODE); // edit mode
            WebPubView.setEditorPrefDlg.becomeVisible();
            hiddenEditField.startFocus();
        }
        else if (command.compareTo("deleteEditor")==0) {
            // Delete needs no second dialog and works on the selected row directly.
            deleteSelectedEditorItem();
        }
        else
            super.performCommand(command, arg);
    }
    
    public void addEditorItem(EditorItemInfo new_item){
        // Extensions are the Properties keys, so putting a second editor for an existing extension
        // would overwrite the first.
        if (mainView().getUserPrefs().editors().containsKey(new_item.fileExt())) {
            YesNoDlg overwriteWarnDlg = new YesNoDlg(mainView(),
                i18nApplication.getUIString( "setEditorPrefReplaceDlgTitle" ),
                i18nApplication.getUIString( "setEditorPrefReplaceDlgLine1" ),
                i18nApplication.getUIString( "setEditorPrefReplaceDlgLine2" ));
            overwriteWarnDlg.setNoAsDefault();
            overwriteWarnDlg.becomeVisible();
            // Yes keeps the old editor; No replaces it, in the list as well
            if ( overwriteWarnDlg.wasOK() )
                return;
            mainView().getUserPrefs().editors().remove( new_item.fileExt() );
            // Walks the rows backwards so that removing row i does not shift any row still to be
            // checked. Every row whose first column equals the extension is removed, not only the
            // first.
            for ( int i = listView.count() - 1; i >= 0; i-- )
                if ( fileExtFrom( listView.itemAt(i) ).equals( new_item.fileExt() ) )
                    listView.removeItem( listView.itemAt(i) );
        }

        // Properties.put stores the path under the extension key; the new row is appended
        // unselected.
        mainView().getUserPrefs().editors().put( new_item.fileExt(), new_item.editorPath() );

        ListItem new_list_item = listView.addItem();
        new_list_item.setSelectedColor( new Color( 255, 255, 0 ) );
        new_list_item.setTitle( listItemTitle( new_item.fileExt(), new_item.editorPath() ) );

        adjustListHeight();
    }

    public void replaceSelectedEditorItem(EditorItemInfo new_item){
        // find and delete selected item, if any
        ListItem item_to_replace = listView.selectedItem();
        if ( item_to_replace != null ) {
            // The extension must be read while the row is still selected, because selectedFileExt
            // takes it from the selected row's title, which is gone after removeItem.
            String item_ext = selectedFileExt();
            listView.removeItem( item_to_replace );
            if ( mainView().getUserPrefs().editors().containsKey( item_ext ) )
                mainView().getUserPrefs().editors().remove( item_ext );
            else
                System.out.println( "Unexpected failure to find item for file extension \"" + item_ext + "\" in Properties list" );
        }

        // adds new item
        mainView().getUserPrefs().editors().put( new_item.fileExt(), new_item.editorPath() );
        // With nothing selected, this method only adds, like addEditorItem without the duplicate
        // check. The new row ends up selected.
        ListItem new_list_item = listView.addItem();
        listView.selectItem( new_list_item );
        new_list_item.setTitle( listItemTitle( new_item.fileExt(), new_item.editorPath() ) );
        new_list_item.setSelectedColor( new Color( 255, 255, 0 ) );

        adjustListHeight();
    }
    
    public void deleteSelectedEditorItem(){
        ListItem item_to_delete = listView.selectedItem();
        if ( item_to_delete != null ) {
            String item_ext = selectedFileExt();
            listView.removeItem( item_to_delete );
            if ( mainView().getUserPrefs().editors().containsKey( item_ext ) )
                mainView().getUserPrefs().editors().remove( item_ext );
            else
                System.out.println( "Unexpected failure to find item for file extension \"" + item_ext + "\" in Properties list" );
        }
        // Edit and Delete are disabled afterwards whether or not a row was removed.
        enableEditAndDeleteButtons(false);
        adjustListHeight();
    } 

    /**
     * Width in characters of the padded extension column; listItemTitle, fileExtFrom and
     * editorPathFrom must agree on it.
     */
    private final int col1_width = 16;
    
    public String listItemTitle(String file_ext, String editor_path){
        String item_title;
        String first_col = file_ext;
        // The do-while adds at least one space, so ".html" (5 characters) gets 11 spaces to reach
        // 16. An extension of 16 or more characters gets exactly one space, so fileExtFrom
        // recovers only extensions shorter than 16 characters.
        do {
            first_col += " ";
        } while (first_col.length() < col1_width);
        item_title = first_col + editor_path;
        return item_title;
    }
    public String fileExtFrom( ListItem item ) {
        // Takes the first col1_width characters and drops the padding; every title from
        // listItemTitle is at least that long, so substring has room.
        String item_ext = item.title().substring(0, col1_width);
        item_ext.trim();
        return item_ext.trim();
    }
    public String editorPathFrom( ListItem item ) {
        // Takes everything after the extension column, trimmed, so leading or trailing spaces in a
        // path are not kept.
        String item_path = item.title().substring(col1_width);
        return item_path.trim();
    }
    
    public String selectedFileExt() {
        // Both selection helpers return null when no row is selected.
        String ext = null;
        if (listView.selectedItem() != null)
            ext = fileExtFrom( listView.selectedItem() );
        return ext;
    }
    public String selectedEditorPath() {
        String path = null;
        if (listView.selectedItem() != null)
            path = editorPathFrom( listView.selectedItem() );
        return path;
    }
}
