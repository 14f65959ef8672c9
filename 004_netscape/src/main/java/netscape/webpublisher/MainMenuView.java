/*
 * Menu bar view that passes selection-dependent enabling to its WebPubWindowMenu, adding the
 * current toolbar preference. Each call does nothing when no menu was given.
 */
package netscape.webpublisher;

import netscape.application.MenuView;

class MainMenuView extends MenuView {

    private WebPubWindowMenu mainMenu;
    private WebPubView mainView;

    MainMenuView(WebPubView main_view, WebPubWindowMenu owned_menu) {
        super( owned_menu );
        setType( 0 );
        mainMenu = owned_menu;
        mainView = main_view;
    };

    //------------
    public void enableMenusForDirSelected(boolean isOpen, boolean isRoot) {
        // With a null menu every enable call is skipped, so callers need not check for one.
        if (mainMenu != null)
            mainMenu.enableMenusForDirSelected( isOpen, isRoot, mainView.userPrefs.showToolbar() );
    };

    //------------
    public void enableMenusForFileSelected(boolean isVersioned, boolean isEdited, boolean isLocked, String owner_name) {
        if (mainMenu != null)
            mainMenu.enableMenusForFileSelected( isVersioned, isEdited, isLocked, owner_name, mainView.userPrefs.showToolbar() );
    };

    //-------
    public void enablePublishAll(boolean enb) {
        if (mainMenu != null)
            (mainMenu).enablePublishAll(enb);
    };
}
