/*
 * Builds a directory listing without any server, its size driven by how many '/' characters the
 * base path holds. It fills the inherited parallel arrays so that entries 0 to numDirs-1 are
 * directories and the rest are files. Each entry gets fixed owner strings and a date string that
 * is parsed as milliseconds and replaced by its locale text.
 */
package netscape.webpublisher;

import java.util.Date;

public class FakeHTTPDirResponse extends ParsedIndexResponse{
    FakeHTTPDirResponse( String base_dir ) {
        int num_sublevels = 0;
        for (int c = 0; c < base_dir.length(); c++) {
            if ( base_dir.charAt(c) == '/' )
                num_sublevels++;
        }
        
        // With 3 slashes, as in "/a/b/", this gives 2 directories and 1+3+3+16 = 23 files, 25
        // entries in all. 5 slashes give no entries at all.
        numDirs = 5 - num_sublevels;
        numFiles = ( 1 + num_sublevels + 3 );
        if ( num_sublevels == 3 ) numFiles += 16;
        if ( num_sublevels == 4 ) numFiles += 17;
        if ( num_sublevels == 5 ) numFiles = 0;
        
        names = new String[numDirs + numFiles];
        isDir = new Boolean[numDirs + numFiles];
        types = new String[numDirs + numFiles];
        sizes = new String[numDirs + numFiles];
        dates = new String[numDirs + numFiles];
        states = new Integer[numDirs + numFiles];
        owners = new String[numDirs + numFiles];
        file_owners = new String[numDirs + numFiles];

        int i;
        for ( i = 0; i < numDirs; i++) {
            char prefix = 'A';
            prefix += (char)(26 * Math.random());
            names[i] = "Dir" + i;
            isDir[i] = new Boolean (true);
            types[i] = "directory";
            sizes[i] = "";
            dates[i] = "842954067090";
            states[i] = new Integer(0);
            owners[i] = "L_testuser";
            file_owners[i] = "O_testuser";
            try { 
                Long date_long_val = new Long( dates[i] );
                Date date = new Date( date_long_val.longValue() );
                dates[i] = date.toLocaleString();
            } catch (NumberFormatException e) {}         
        }   
        // The loop continues from i = numDirs, so file names count from File0 while their array
        // slots follow the directories.
        for ( ; i < numDirs + numFiles; i++) {
            double selector = 0;
            String ext = ".html";
            if (selector > 0.75) ext = ".doc";
            else if (selector > 0.5) ext = ".xls";
            char prefix = 'A';
            // prefix_int is i + 1, so entry i = 2 gets size 27000 - 3000 = 24000 and a date value
            // 3 * 3600 above the base. Each file's date value is higher than the one before.
            int prefix_int = prefix - 'A' + 1 + i;
            names[i] = "File" + (i-numDirs) + ext;
            isDir[i] = (new Boolean(false));
            types[i] = "mime/type";
            int size = 27000 - prefix_int * 1000;
            sizes[i] = (String.valueOf(size));
            dates[i] = "842954067090";
            dates[i] = (String.valueOf(1140477074 + prefix_int * 3600));
            states[i] = (new Integer(1));
            owners[i] = ("L_testuser");
            file_owners[i] = ("O_testuser");
            // A date string that does not parse as a long is left as the raw text.
            try { 
                Long date_long_val = new Long( dates[i] );
                Date date = new Date( date_long_val.longValue() );
                dates[i] = date.toLocaleString();
            } catch (NumberFormatException e) {}         
        }
    int delay_count = 0;
    int delay_sink = 0;
    for (delay_count = 0; delay_count < 450000; delay_count++) {
        delay_sink = delay_count + 1;
    }
    }
}
