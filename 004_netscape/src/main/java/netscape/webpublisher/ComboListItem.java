/*
 * Represents one row of the server file tree (a folder, a plain file or the server root), tied to
 * a base URL, a slash-joined path and its parent row. Each constructor builds a ComboListItemImage
 * and installs it as both the normal and the selected image. Most accessors and status setters
 * then forward to that image, so level, expansion, version, lock and owner state live there.
 * getURL, getFullPath and getParentPath address the item on the server, and drawBackground paints
 * only the selection fill.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.Graphics;
import netscape.application.ListItem;
import netscape.application.Rect;

public class ComboListItem extends ListItem {
    private ComboListItem parentItem;
    private String fullPath;
    private String date;
    private boolean isOpen;
    private URL baseURL;
    private String titleString;

    /**
     * Builds a collapsed folder row one level below parent. parent must be non-null, because its
     * level, ended-levels array and bottom flag seed the image's tree lines.
     */
    ComboListItem(URL base, String name, String path, String size, String date, ComboListItem parent, boolean is_bottom, String file_owner_id, WebPubView main_view) {
        baseURL = base;
        parentItem = parent;
        fullPath = path;
        // Joins path and name with exactly one slash: path "/docs" or "/docs/" with name "a" both
        // give "/docs/a", and an empty path gives just "a".
        if (fullPath.length() > 0 && fullPath.charAt(fullPath.length()-1) != '/') 
            fullPath += "/";
        fullPath += name;
        setFont(WebPubView.plainFont());
        // setTitle runs before setImage, so image() is still null and only titleString is stored;
        // the image gets the name through its own constructor.
        setTitle(name);
        isOpen = false;
        ComboListItemImage thisImage = new ComboListItemImage(parent.level() + 1, isOpen, is_bottom, parent.endedLevels(), parent.isBottom(), name, size, date, file_owner_id, main_view);
        setImage(thisImage);
        setSelectedImage(thisImage);
    }

    // constructor for plain file 
    ComboListItem(URL base, String name, String path, String size, String date, boolean versioned, boolean edited, boolean locked, String file_owner_id, String owner_id, ComboListItem parent, boolean is_bottom, WebPubView main_view) {
        baseURL = base;
        parentItem = parent;
        fullPath = path;
	if (fullPath.length() > 0 && fullPath.charAt(fullPath.length()-1) != '/') 
            fullPath += "/";
        fullPath += name;
        setFont(WebPubView.plainFont());
        setTitle(name);
        isOpen = false;

        ComboListItemImage thisImage = new ComboListItemImage(parent.level() + 1, isOpen, is_bottom, parent.endedLevels(), parent.isBottom(), name, size, date, versioned, edited, locked, file_owner_id, owner_id, main_view);
        setImage(thisImage);
        setSelectedImage(thisImage);
    }

    // constructor for the server root item
    ComboListItem(URL base, String name, WebPubView main_view) {
	baseURL = base;
	parentItem = null;
	fullPath = name;
	setFont(WebPubView.boldFont());
	setTitle(name);
        isOpen = true;

	// A null ended-levels array is accepted at level 0, because the image reads the parent's array
	// only for levels above 1.
	ComboListItemImage thisImage = new ComboListItemImage(0, isOpen, false, null, false, name, "", "", "", main_view);
	setImage(thisImage);
	setSelectedImage(thisImage);
    }

    
    public URL getURL() {
        String full_URL_str = baseURL.toString() + fullPath;

	if (baseURL.toString().endsWith("/")) {//prevents path doubling
        	if(fullPath.startsWith("/")) {
			if(fullPath.compareTo("/") != 0)
				full_URL_str = baseURL.toString()+fullPath.substring(1);
			else
				full_URL_str =  baseURL.toString();
        	}
	}
	try {
            return new URL(full_URL_str);
        }catch(MalformedURLException e) {
            WebPubView.debugPrint(1, "caught MalformedURLException from '" + 
                full_URL_str + "'");
        }
        return null;
    }

    public boolean isDir() {
        ComboListItemImage thisImage = (ComboListItemImage)image();
	return thisImage.isDir();
    }


    public ComboListItem parentDirItem() {
        return parentItem;
    }

    /**
     * Cuts at the last slash: "/docs/a" gives "/docs", "/a" gives "", which becomes "/", and a
     * path without a slash comes back unchanged.
     */
    public String getParentPath() {
        String parent_path = fullPath;
        int last_slash_index = fullPath.lastIndexOf("/");

        if (last_slash_index != -1) {
            parent_path = fullPath.substring(0, last_slash_index);

        }
	if (parent_path.length() == 0)
	    parent_path = "/";
        return parent_path;
    }
    
    /**
     * Adds the directory slash only to the returned copy; fullPath is not changed.
     */
    public String getFullPath() {
        String ret_path = fullPath;
        if (isDir() && !fullPath.endsWith("/"))
            ret_path += "/";

        return ret_path;
    }

    /**
     * Unlike getFullPath, this stores the directory slash in fullPath itself.
     */
    public void setFullPath(String new_path) {
	fullPath = new_path;
	if (isDir() && !fullPath.endsWith("/"))
	    fullPath += "/";
    }

    public int level() {
        ComboListItemImage thisImage = (ComboListItemImage)image();

        return thisImage.level();
    }

    public boolean isRoot() {
	if (level() != 0)
	    return false;
	else
	    return true;
    }

    /**
     * Keeps the image's own flag in step with the list item's selection, which drawBackground
     * reads.
     */
    public void setSelected(boolean exp) {
        ((ComboListItemImage)image()).setSelected(exp);
        super.setSelected(exp);
    }
    
    public void setExpanded(boolean exp) {
        ((ComboListItemImage)image()).setExpanded(exp);
    }

    public void setHighlighted(boolean exp) {
        ((ComboListItemImage)image()).setHighlighted(exp);
    }

    public void setBottom(boolean exp) {
        ((ComboListItemImage)image()).setBottom(exp);
    }

    /**
     * The guarded setters skip the call while no image is installed. All except setActive make the
     * image recompute its status badge.
     */
    public void setCheckedOut() {
        if (image() != null) {
            ((ComboListItemImage)image()).setCheckedOut();
        }
    }

    public void setNotCheckedOut() {
        if (image() != null) {
            ((ComboListItemImage)image()).setNotCheckedOut();
        }
    }

    public void setPlain() {
        if (image() != null) {
            ((ComboListItemImage)image()).setPlain();
        }
    }

    public void setHasVersions() {
        if (image() != null) {
            ((ComboListItemImage)image()).setHasVersions();
        }
    }

    public void setNoVersions() {
        if (image() != null) {
            ((ComboListItemImage)image()).setNoVersions();
        }
    }

    public void setLocked() {
        if (image() != null) {
            ((ComboListItemImage)image()).setLocked();
        }
    }

    public void setUnlocked() {
        if (image() != null) {
            ((ComboListItemImage)image()).setUnlocked();
        }
    }

    public void setOwnerName(String new_owner) {
        if (image() != null) {
            ((ComboListItemImage)image()).setOwnerName(new_owner);
        }
    }

    public void setFileOwnerName(String new_owner) {
        if (image() != null) {
            ((ComboListItemImage)image()).setFileOwnerName(new_owner);
        }
    }

    public void setActive(boolean active) {
        if (image() != null) {
            ((ComboListItemImage)image()).setActive(active);
        }
    }
    
    /**
     * These getters cast image() without a null check, so they rely on a constructor having
     * installed the image.
     */
    public boolean expanded() {
        return(((ComboListItemImage)image()).expanded());
    }

    public int hotSpotStartX() {
        return(((ComboListItemImage)image()).hotSpotStartX());
    }

    public boolean isBottom() {
        return(((ComboListItemImage)image()).isBottom());
    }

    public boolean[] endedLevels() {
        return(((ComboListItemImage)image()).endedLevels());
    }

    public boolean checkedOut() {
        return(((ComboListItemImage)image()).checkedOut());
    }

    public boolean locked() {
        return(((ComboListItemImage)image()).locked());
    }

    public boolean hasVersions() {
        return(((ComboListItemImage)image()).hasVersions());
    }
    
    public String getSizeString() {
	return(((ComboListItemImage)image()).getSizeString());
    }
    
    public String getDateString() {
	return(((ComboListItemImage)image()).getDateString());
    }

    public String getOwnerName() {
        return(((ComboListItemImage)image()).getOwnerName());
    }

    public String getFileOwnerName() {
        return(((ComboListItemImage)image()).getFileOwnerName());
    }

    public boolean isTransparent() {
        return(true);
    }
    
    public void setTitle(String title_str) {
        titleString = title_str;
	if (image() != null) {
	    ((ComboListItemImage)image()).setTitle(title_str);
	}
    }
    
    /**
     * Fills the full row bounds with the selection colour only when selected.
     */
    protected void drawBackground(Graphics g, Rect bounds_rect) {
        if (isSelected()) {
            Rect select_rect = new Rect(bounds_rect);
            
            g.setColor(WebPubView.selectionColor());
            g.fillRect(select_rect);
        }
    }

}
