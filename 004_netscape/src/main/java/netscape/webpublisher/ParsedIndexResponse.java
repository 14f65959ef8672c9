/*
 * Turns a server directory index into parallel per-item arrays (name, type, directory flag, size,
 * date, state code, lock owner, file owner) that callers read by position. The main constructor
 * fetches the index over HTTP, retries once after a login prompt on a 401, and flattens each
 * record into the arrays; on a redirect or error it leaves zero items and keeps the status in
 * retCode. A second constructor builds the same arrays from existing list items.
 * undoNameCharEncoding and sort then rewrite the arrays in place, and every array must stay in
 * step, since position i describes one item throughout.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;

import netscape.i18n.application.i18nApplication;
import netscape.net.HTTPResponse;
import netscape.net.WPIndexResource;
import netscape.net.WebPubContainer;
import netscape.util.Sort;
import netscape.util.Vector;

public
class ParsedIndexResponse
{
    /**
     * Field codes for sort(); a value matching none of them reorders nothing, though the
     * permutation pass still runs.
     */
    static final int SORT_BY_NAME = 0;
    static final int SORT_BY_SIZE = 1;
    static final int SORT_BY_DATE = 2;
    static final int SORT_BY_OWNER = 3;

    /**
     * numDirs + numFiles is the item count used by every loop here and by numObjs; retCode starts
     * at 200 and holds the HTTP status after a redirect or failed fetch.
     */
    int numDirs = 0;
    int numFiles = 0;
    int retCode = 200;
    
    /**
     * Parallel arrays indexed by item position; the no-argument constructor leaves them null with
     * zero items.
     */
    String[] names;
    String[] types;
    Boolean[] isDir;
    String[] sizes;
    String[] dates;
    Integer[] states;
    String[] owners;
    String[] file_owners;

    ParsedIndexResponse() {
    }

    /**
     * show_err false makes the directory optional: a 401 is not answered with a login prompt and a
     * failed fetch shows no dialog. With a null main_win no dialog or prompt is shown.
     */
    ParsedIndexResponse(URL dir_url, WebPubView main_win, boolean show_err) {
    boolean dir_is_optional;
        
	dir_is_optional = !show_err;
	URL url = dir_url;
	// make sure the directory URL ends with a slash
	if (!dir_url.toString().endsWith("/")) {
		try {
			url = new URL(dir_url.toString() + "/");
                } catch (MalformedURLException e) {
			WebPubView.debugPrint(1, "java.net.MalformedURLException adding \"/\" to "+dir_url);
                }
	}

        // dir_data is filled by index() and read below only when the status is 200; the retry
        // reuses the same object.
        WPIndexResource dir_data = new WPIndexResource();
        HTTPResponse resp=null;
        WebPubContainer dir =
            new WebPubContainer(url, WebPubView.authCode());
        resp = (HTTPResponse) dir.index(dir_data);
        
        // Only one retry is made; the second response's status decides the branches below, and a
        // second 401 reaches the error branch.
        if (resp.getStatusCode() == 401 &&
		!dir_is_optional) {
		// askForUserAuth stores the new credentials through WebPubView, and the new container
		// reads them back with authCode(). On cancel with a blank user name, only a status-line
		// hint is shown.
		if (askForUserAuth(main_win)) {
                        // re-index with new auth string
			dir = new WebPubContainer(url, WebPubView.authCode());
			resp = (HTTPResponse) dir.index(dir_data);
		} else if (main_win != null) {
			// do nothing if user pressed cancel
			if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
				// no user name was given
				main_win.showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
			}
		}
	}
            
        // Every field of a record is read before the empty-name filter, and missing or "null"
        // owners become empty strings, so the owner arrays never hold null.
        if (resp.getStatusCode() == 200) {
            retCode = 200;
            Vector names_vector = new Vector(20);
            Vector isdir_vector = new Vector(20);
            Vector types_vector = new Vector(20);
            Vector sizes_vector = new Vector(20);
            Vector dates_vector = new Vector(20);
            Vector states_vector = new Vector(20);
            Vector owners_vector = new Vector(20);
            Vector file_owners_vector = new Vector(20);

            Enumeration e = dir_data.getAllFileNames();
            while (e.hasMoreElements()) {
        	String current_filename =(String) e.nextElement();
                String current_type_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "content-type");
                String current_size_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "size");
                String current_date_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "last-modification");
                String current_state_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "state-code");
                String current_owner_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "lock-owner");
                String current_file_owner_str =
                    dir_data.getFieldValueForFile(current_filename,
                        "file-owner");
                        
                        // getFieldValueForFile() returns null
                        // for 'file-owner' if there's no file-owner.
                        if (current_owner_str == null)
                            current_owner_str = "";
                        // When file-owner is absent, the lock-owner value is taken as the file
                        // owner and the lock owner is cleared: lock-owner u1 with no file-owner
                        // gives file owner u1 and owner empty.
                        if (current_file_owner_str == null) {
                            current_file_owner_str = current_owner_str;
                            current_owner_str = "";
                        }
			// workaround for Directory returning "null" for owner
			if (current_owner_str.compareTo("null") == 0)
                            current_owner_str = "";
			if (current_file_owner_str.compareTo("null") == 0)
                            current_file_owner_str = "";
			
			// only include items that actually HAVE file names
			if (current_filename.length() > 0) {    
				// The vectors grow together only inside this branch, so position i refers to the
				// same file in each; a record with an empty name adds nothing and is not counted.
				names_vector.addElement(current_filename);
				types_vector.addElement(current_type_str);
				sizes_vector.addElement(current_size_str);
				owners_vector.addElement(current_owner_str);
				file_owners_vector.addElement(current_file_owner_str);
				        
                            
				try {
						// A numeric date of 1000000000 seconds becomes 1000000000000 ms and is
						// stored as a locale string; a non-numeric value throws
						// NumberFormatException, which is caught, and the value is stored as
						// received.
						Long date_long_val = new Long(current_date_str);
						// index gives seconds, Date wants milliseconds
						long numeric_val = date_long_val.longValue();
						numeric_val *= 1000;
						Date date = new Date(numeric_val);
						current_date_str = date.toLocaleString();
				} catch (NumberFormatException e1) {
				}
								
				dates_vector.addElement(current_date_str);
				// Only a type of exactly directory counts as a directory; any other type is
				// counted as a file.
				if (current_type_str.compareTo("directory") == 0) {
					isdir_vector.addElement(new Boolean(true));
					numDirs++;
				} else {
					isdir_vector.addElement(new Boolean(false));
					numFiles++;
				}
				try {
					// A state code that does not parse is logged and stored as 0, so states keeps
					// the same length as the other vectors.
					states_vector.addElement(
					    new Integer(
						Integer.parseInt(
						    current_state_str)));
				} catch (NumberFormatException e1) {
					WebPubView.debugPrint(1, "Error:  NumberFormatException parsing file state code.");
					WebPubView.debugPrint(1, "current_filename = "+current_filename);
					WebPubView.debugPrint(1, "current_state_str = "+current_state_str);
					states_vector.addElement(new Integer(0));
				}
			} else
				System.err.println("Error: Got index response record with no filename!");
            }

            // names is sized by the vector count and the rest by numDirs+numFiles; the two are
            // equal because the counters rise only where a name is added.
            names = new String[names_vector.count()];
            isDir = new Boolean[numDirs+numFiles];
            types = new String[numDirs+numFiles];
            sizes = new String[numDirs+numFiles];
            dates = new String[numDirs+numFiles];
            states = new Integer[numDirs+numFiles];
            owners = new String[numDirs+numFiles];
            file_owners = new String[numDirs+numFiles];
        
            names_vector.copyInto(names);
            isdir_vector.copyInto(isDir);
            types_vector.copyInto(types);
            sizes_vector.copyInto(sizes);
            states_vector.copyInto(states);
            dates_vector.copyInto(dates);
            owners_vector.copyInto(owners);
            file_owners_vector.copyInto(file_owners);
        } else if (resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303) {
		// For 301 to 303 the new location is opened in the main window, and this response holds no
		// items, with retCode set to the redirect status.
		main_win.showDocument(resp.getNewURL(), "user");
		numDirs = 0;
		numFiles = 0;
                retCode = resp.getStatusCode();
        } else {
		// Any other status ends here with zero items, its code kept in retCode.
		WebPubView.debugPrint(1, "Error "+resp.getStatusCode()+" indexing "+url);
		if (show_err) {
		    if (main_win != null) {
                         ErrorDlg dlg = new ErrorDlg(main_win, "Index", "Cannot get Index of URL:",
				url.toString(),
				ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
		   	// While the main window is still initializing the dialog is not shown, and the error
		   	// is recorded with setCachedIndexErrorExists instead.
		   	if (!main_win.isInitializing)
				dlg.becomeVisible();
			else {
				WebPubView.debugPrint(1, "No main window for error dialog! (initializing)");
				WebPubView.setCachedIndexErrorExists(url.toString(), resp.getStatusCode());
			}
		    } else
			WebPubView.debugPrint(1, "No main window for error dialog!");

                
		}
		numDirs = 0;
		numFiles = 0;
                retCode = resp.getStatusCode();
        }
    }
    
    /**
     * Rebuilds a response from ComboListItem objects, so rows can be sorted without a server call.
     * Each name is cut to its last path part without a trailing slash, and each type is only
     * directory or file.
     */
    ParsedIndexResponse (Vector item_list) {
        retCode = 200;
	numDirs = numFiles = 0;

        names = new String[item_list.count()];
        isDir = new Boolean[item_list.count()];
        types = new String[item_list.count()];
        sizes = new String[item_list.count()];
        dates = new String[item_list.count()];
        states = new Integer[item_list.count()];
        owners = new String[item_list.count()];
        file_owners = new String[item_list.count()];

        for (int i=0; i<item_list.count(); i++) {
            ComboListItem cl = (ComboListItem) item_list.elementAt(i);
                String index_resp_name =
                    DialogWindow.fileOrLastDirString(cl.getFullPath());
                // if dir ends with a slash, chop it off
                if (index_resp_name.endsWith("/"))
                    index_resp_name = index_resp_name.substring(0, index_resp_name.length()-1);
	        names[i] = index_resp_name;
	        isDir[i] = new Boolean(cl.isDir());;
		if (cl.isDir()) {
			numDirs++;
			types[i] = "directory";
		} else {
			numFiles++;
			types[i] = "file";
		}
		sizes[i] = cl.getSizeString();
		dates[i] = cl.getDateString();
		owners[i] = cl.getOwnerName();
		file_owners[i] = cl.getFileOwnerName();

		// State bits: 1 has versions, 2 and 32 together checked out, 16 locked. A versioned,
		// locked item that is not checked out gets 1 + 16 = 17.
		int state = 0;	// 000000

		if (cl.hasVersions())
			state++;	// 000001
		if (cl.checkedOut()) {
			state+=2;	// 10
			state+=32;	// 100000
		}
		if (cl.locked()) 
			state += 16;	// 010000
		states[i] = new Integer(state);
        }
        
    }

        /**
         * Accessors take a position from 0 to numObjs()-1 and read the arrays directly.
         */
        public int numFiles() { return(numFiles); }
        
        public int returnCode() { return retCode; }
        
        public int numDirs() { return(numDirs); }

        public int numObjs() { return(numFiles + numDirs); }

        public String getName(int which) { return(names[which]); }

        public boolean isDir(int which) { 
                return isDir[which].booleanValue();
        }

        public String getType(int which) { return(types[which]); }

        public String getSize(int which) { return(sizes[which]); }

        public String getDate(int which) { return(dates[which]); }

        public int getState(int which) { return(states[which].intValue()); }

        public String getOwner(int which) { return(owners[which]); }

        public String getFileOwner(int which) { return(file_owners[which]); }
        
        /**
         * Reorders every parallel array by one field. The key array is sorted with index carried
         * along, so index[k] ends up holding the old position of the item now at k; that
         * permutation is inverted and applied to each other array. Names c, a, b sorted ascending
         * give index 1, 2, 0; inverting gives 2, 0, 1 (the new position of each old item), and
         * sorting a copy of it carries isDir[1], isDir[2], isDir[0] into place.
         */
        public void sort(int sort_col, boolean invert) {
	int i;
        int count = numDirs + numFiles;

                boolean sort_ascending = !invert;
                
                // sort keys for each field
                Index[] index = new Index[count];
                // Date and size keys go into separate arrays, so dates and sizes keep their
                // display strings; those strings are reordered later like the rest.
                Index[] date_values = new Index[count];
                Index[] size_values = new Index[count];
                
                // setup to receive back JUST the swap indices used by the sort
                for (i=0; i<count; i++)
                    index[i] = new Index(i);
                
                // sort on the primary sort field, recording the permutation in 'index'
                if (sort_col == SORT_BY_NAME)
                    Sort.sort(names, index, 0, count, sort_ascending);    
                else if (sort_col == SORT_BY_DATE) {
                    for (i=0; i<count; i++) {
                        // Dates are compared by parsed millisecond value rather than as text. They
                        // are read in the locale format toLocaleString() wrote them in; a date not
                        // in it (such as a new folder row's empty one) sorts as 0.
                        try {
                            date_values[i] = new Index(DateFormat.getDateTimeInstance().parse(dates[i]).getTime());
                        } catch (ParseException e) {
                            date_values[i] = new Index(0);
                        }
                    }
                    Sort.sort(date_values, index, 0, count, sort_ascending);
                } else if (sort_col == SORT_BY_SIZE) {
                    for (i=0; i<count; i++) {
			String long_str = sizes[i];
			// An empty size is read as 0, so rows without a size sort among the smallest.
			if (long_str.length() == 0)
				long_str = "0";
                        Long val = new Long(long_str);
                        size_values[i] = new Index(val);
                    }
                    Sort.sort(size_values, index, 0, count, sort_ascending);
                }
                
		// An owner sort moves the owners array itself, as the name sort moves names, which is why
		// the owner reorder below is skipped for this field.
		if (sort_col == SORT_BY_OWNER)
	                Sort.sort(owners, index, 0, count, sort_ascending);
                
                // Invert the 'index' permutation so it can be applied
                // to the remaining parallel arrays
                Index[] inverse_index = new Index[count];
                // inverse_index_copy is refilled from inverse_index before each reorder, since
                // each sort leaves its key array ordered 0..count-1, which would not move the next
                // array.
                Index[] inverse_index_copy = new Index[count];
                for (i=0; i<count; i++)
                    inverse_index[i] = new Index(i);

                // Sorting index back to 0..count-1 carries inverse_index along, so
                // inverse_index[j] becomes the new position of old item j.
                Sort.sort(index, inverse_index, 0, count, true);

                // reorder directory flags
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, isDir, 0, count, true);

                // reorder state codes
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, states, 0, count, true);
                
                // reorder file-owner
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, file_owners, 0, count, true);
                
                // reorder owner (but DON'T if sort column is already OWNER)
                if (sort_col != SORT_BY_OWNER) {
                    for (i=0; i<count; i++)
                        inverse_index_copy[i] = inverse_index[i];
                    Sort.sort(inverse_index_copy, owners, 0, count, true);
                }
                
                // reorder types
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, types, 0, count, true);
                
                // reorder names (but DON'T if sort column is already NAME)
                if (sort_col != SORT_BY_NAME) {
                    for (i=0; i<count; i++)
                        inverse_index_copy[i] = inverse_index[i];
                    Sort.sort(inverse_index_copy, names, 0, count, true);
                }
                
                // reorder sizes
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, sizes, 0, count, true);
                
                // reorder dates
                for (i=0; i<count; i++)
                    inverse_index_copy[i] = inverse_index[i];
                Sort.sort(inverse_index_copy, dates, 0, count, true);
        }

    // Converts %HH encoded characters in the names into real characters.
    public void undoNameCharEncoding() {
    String encoded_name;
    int i;
    int count = numDirs + numFiles;

            // Iterate through name field searching for "%HH" strings
            for (i=0; i<count; i++) {
                // Only names containing a percent sign are rewritten; no array changes length or
                // order, so positions stay in step with the other arrays.
                encoded_name = names[i];
                if (encoded_name.indexOf("%") != -1)  {
                    encoded_name = replaceEncodedChars(encoded_name);
                    names[i] = encoded_name;
                }
            }
    }
    
    // Parse out %HH encoded character strings.
    // Recursive, decoding one escape per call.
    private String replaceEncodedChars(String input_str)
    {
    // For a%41b the escape %41 is read as base-16 65, cast to 'A', then the call recurses on b to
    // give aAb. Each percent sign needs two hex digits after it.
    int decode_index = input_str.indexOf("%");
    char decoded_char;
    String decoded_str;
    String encoded_chars;
    String end_str;
       
        if (decode_index == -1)
            return(input_str);
         
        WebPubView.debugPrint(3, "replaceEncodedChars() decoding string: '"+
             input_str+"'");
        // get 2 char hex value, convert and place in new character
        encoded_chars =
            input_str.substring(decode_index+1,decode_index+3);
        WebPubView.debugPrint(3,
            "replaceEncodedChars() got encoded encoded_chars: '"+
             encoded_chars+"'");
        Integer char_val = Integer.valueOf(encoded_chars, 16);
        decoded_char = (char)char_val.intValue();
         
        // create new string copy that has the prefix of the stored
        // string plus the character value created above
        decoded_str = input_str.substring(0, decode_index);        
        decoded_str = decoded_str + decoded_char;
         
        // add the remainder of the string (if any), decoding any further
        // escapes in it alone, so a decoded '%' is not decoded again
        if (input_str.length() > decode_index+3) {
            end_str = input_str.substring(decode_index+3);
            decoded_str = decoded_str + replaceEncodedChars(end_str);
        }
         
        return(decoded_str);
    }
    

    /**
     * On OK the password and basic auth string are stored through WebPubView's static setters.
     * Returns false with no main window, when initAndGetUserNameIfNeeded returns false (the dialog
     * is then not shown), or on cancel; true only after OK.
     */
    public boolean askForUserAuth(WebPubView mainView) {
        
        if (mainView != null) {
                                                        
            UserIDDlg dlg = new UserIDDlg();
            
            if (dlg.initAndGetUserNameIfNeeded(mainView)) {
                dlg.becomeVisible();                
                if (dlg.okWasPressed()) {
                    
                    String pass_str = dlg.password();
                    WebPubView.setPasswordString(pass_str);    
                    String full_str = dlg.basicAuthString();
                    WebPubView.setAuthString(full_str);    
                    WebPubView.debugPrint(2, "Set auth string.");
                 } else {
                     // Print nothing if they
                     // pressed cancel
                     return false;
                 }
            } else {
                return false;
            }
        } else {
            WebPubView.debugPrint(1, "No main window for error dialog! (initializing)");
            return false;
        }
        return true;
    }
}
