/*
 * Implements the interface repository root. It builds one ready primitive definition per
 * PrimitiveKind, indexes contained definitions by repository id, and creates anonymous string,
 * wstring, sequence and array definitions tied to their CORBA wrappers. Persistence goes through
 * the RepositoryManager: doSave writes a header plus the write_all output to a file, and doLoad
 * reads a file back. begin, commit and rollback use that file as a snapshot, so rollback can
 * destroy every definition and reload it. The _doingLoad flag turns the transaction calls into
 * no-ops while a load runs, and they also just return true when no save file is set. Instances
 * come only from create, which ties the servant to its wrapper and registers it with the BOA;
 * doConsole and doGui then drive lookup, save and load interactively.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.irtx.RepositoryOperations;
import com.valrovio.vbroker.irtx._tie_Repository;
import com.valrovio.vbroker.tools.ir.DefinitionNotFound;
import com.valrovio.vbroker.tools.ir.FileNotFound;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.INTF_REPOS;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.PrimitiveKindHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA._tie_ArrayDef;
import org.omg.CORBA._tie_PrimitiveDef;
import org.omg.CORBA._tie_SequenceDef;
import org.omg.CORBA._tie_StringDef;
import org.omg.CORBA._tie_WstringDef;

public class Repository extends Container
        implements RepositoryOperations
{
    /**
     * Maps repository id strings to Contained objects; lookup_id reads it and private_add_id and
     * private_remove_id keep it in step, a later add with the same id replacing the earlier entry.
     */
    private Dictionary _ids = new Hashtable();

    /**
     * Indexed by PrimitiveKind value and filled once in the constructor; get_primitive hands out
     * these same references on every call instead of creating new ones.
     */
    private org.omg.CORBA.PrimitiveDef[] _primitives;

    /**
     * File used for snapshots; while it is null, begin, commit and rollback do nothing but return
     * true. doInit and doSave set it, and a failed save clears it.
     */
    private String _saveFileName;

    /**
     * True between a begin and its commit or rollback; begin rolls back first if it finds this
     * still set.
     */
    private boolean _doingTransaction = false;
    /**
     * Set while doLoad reads a file, so transaction calls made during reading return at once
     * instead of snapshotting or starting another reload.
     */
    private boolean _doingLoad = false;

    private RepositoryManager _manager;
    /**
     * Destination for status messages; doGui redirects it to the GUI's stream, while console
     * prompts still go to System.out.
     */
    private PrintStream _out = System.out;

    private void println(Object o)
    {
        _out.println(o);
    }

    /**
     * The loop relies on PrimitiveKind values running from 0 to count-1, so each from_int(kind) is
     * stored at index kind, and each primitive is made ready on the BOA at once. A BadKind from
     * member_count is rethrown as INTF_REPOS.
     */
    private Repository(BOA boa, RepositoryManager manager)
    {
        super(DefinitionKind.dk_Repository);

        _manager = manager;

        try
        {
            int count = PrimitiveKindHelper.type().member_count();
            _primitives = new org.omg.CORBA.PrimitiveDef[count];

            for (int kind = 0; kind < count; kind++)
            {
                PrimitiveKind pKind =
                        PrimitiveKind.from_int(kind);

                _primitives[kind] = new _tie_PrimitiveDef(new PrimitiveDef(pKind));
                boa.obj_is_ready(_primitives[kind]);
            }
        }
        catch (BadKind e)
        {
            throw new INTF_REPOS(e.toString());
        }
    }

    /**
     * The repository is the root scope, so its absolute name is the empty string.
     */
    String absolute_name()
    {
        return "";
    }

    // Repository always "contains" itself.
    org.omg.CORBA.Container defined_in()
    {
        return (org.omg.CORBA.Repository) tie();
    }

    /**
     * The repository is its own containing repository, returned as its CORBA wrapper.
     */
    org.omg.CORBA.Repository containing_repository()
    {
        return (org.omg.CORBA.Repository) tie();
    }

    /**
     * Returns null when no definition with that id has been registered.
     */
    public org.omg.CORBA.Contained lookup_id(String search_id)
    {
        return (org.omg.CORBA.Contained) _ids.get(search_id);
    }

    public void private_add_id(org.omg.CORBA.Contained contained)
    {
        _ids.put(contained.id(), contained);
    }

    public synchronized void private_remove_id(org.omg.CORBA.Contained contained)
    {
        _ids.remove(contained.id());
    }

    /**
     * Indexes the table built by the constructor with the kind's integer value; no new object is
     * created.
     */
    public org.omg.CORBA.PrimitiveDef get_primitive(PrimitiveKind kind)
    {
        return _primitives[kind.value()];
    }

    /**
     * The result is neither registered in _ids nor made ready on the BOA, unlike the primitives;
     * def.tie(result) pairs the servant with its wrapper, as every create_ method here does.
     */
    public org.omg.CORBA.StringDef create_string(int bound)
    {
        StringDef def = new StringDef(bound);

        org.omg.CORBA.StringDef result = new _tie_StringDef(def);
        def.tie(result);
        return result;
    }

    public org.omg.CORBA.WstringDef create_wstring(int bound)
    {
        WstringDef def = new WstringDef(bound);
        org.omg.CORBA.WstringDef result = new _tie_WstringDef(def);
        def.tie(result);

        return result;
    }

    public org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType element_type)
    {
        // The check runs before anything is built, so if it throws, no definition is created.
        Container.check(element_type);

        SequenceDef def = new SequenceDef(bound, element_type);
        org.omg.CORBA.SequenceDef result = new _tie_SequenceDef(def);
        def.tie(result);

        return result;
    }

    public org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType element_type)
    {
        Container.check(element_type);

        ArrayDef def = new ArrayDef(length, element_type);
        org.omg.CORBA.ArrayDef result = new _tie_ArrayDef(def);
        def.tie(result);

        return result;
    }

    /**
     * Snapshots the current state to the save file so that rollback has something to reload. For
     * example, with _saveFileName "ir.idl", begin writes ir.idl, and a later rollback destroys all
     * contents and reads ir.idl back.
     */
    public boolean begin()
    {
        if (_doingLoad) // ignore operations in a transaction from doLoad
        {
            return true;
        }

        if (_saveFileName == null)
        {
            return true;
        }

        if (_doingTransaction)
        {
            println("Repository::begin detected incomplete transation");

            // Discards the changes of the unfinished transaction, restoring the last snapshot
            // before a fresh one is taken.
            rollback();
        }

        _doingTransaction = true;

        // If this save fails it clears _saveFileName, so later commit and rollback calls return
        // true without doing anything.
        doSave(_saveFileName);

        return true;
    }

    /**
     * Returns false only when no transaction is open; otherwise it restores the repository from
     * the snapshot file.
     */
    public boolean rollback()
    {
        if (_doingLoad) // ignore operations in a transaction from doLoad
        {
            return true;
        }

        if (_saveFileName == null)
        {
            return true;
        }

        if (!_doingTransaction)
        {
            println("Repository::rollback transaction not begun");
            return false;
        }

        println("Repository::rollback emptying the repository");

        // Destroy all contained definitions

        org.omg.CORBA.Contained[] contained =
                contents(DefinitionKind.dk_all, true);

        // The array is fetched before the loop, so destroying entries does not change what is
        // iterated.
        for (int i = 0; i < contained.length; i++)
        {
            contained[i].destroy();
        }

        println("Repository::rollback reloading the repository");

        // reload the repository from the save file

        _doingLoad = true;
        // doLoad prints read errors instead of throwing them, so the flags below are reset whether
        // or not the reload succeeds.
        doLoad(_saveFileName);
        _doingLoad = false;

        _doingTransaction = false;

        return true;
    }

    /**
     * Overwrites the snapshot with the current state, making it the new rollback point, and ends
     * the transaction; returns false if none is open.
     */
    public boolean commit()
    {
        if (_doingLoad) // ignore operations in a transaction from doLoad
        {
            return true;
        }

        if (_saveFileName == null)
        {
            return true;
        }

        if (!_doingTransaction)
        {
            println("Repository::commit transaction not begun");
            return false;
        }

        println("Repository::commit saving the repository");

        doSave(_saveFileName);

        _doingTransaction = false;

        return true;
    }

    String saveFileName()
    {
        return _saveFileName;
    }

    /**
     * Prints the IDL text the manager produces for the named definition to out; an unknown name or
     * a CORBA system failure is reported on _out instead of thrown.
     */
    void doLookup(String idl, PrintStream out)
    {
        println("Looking up: \"" + idl + "\"");

        try
        {
            out.print(_manager.write_one(idl));
        }
        catch (DefinitionNotFound e)
        {
            println("Invalid name: \"" + idl + "\"");
        }
        catch (SystemException e)
        {
            println("Failure looking up: \"" + idl + "\"");
            println(e);
        }
    }

    /**
     * Renders the whole repository into memory before opening the file, so a failure in write_all
     * leaves an existing file untouched. An existing read-only file is refused with a message and
     * leaves _saveFileName as it was.
     */
    void doSave(String fileName)
    {
        println("Saving to: " + fileName);

        File file = new File(fileName);

        if (file.exists() && !file.canWrite())
        {
            println("The file is not writable: " + fileName);
            return;
        }

        // Set the _saveFileName here, in order to recover from
        // an error in writing the IDL we need to set the _saveFileName to
        // null;

        _saveFileName = fileName;

        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            PrintStream out = new PrintStream(bout);

            // The header is wrapped as a C-style block comment ahead of the IDL text.
            out.println("/*");
            out.println("  File : " + file);
            out.println("  Date : " + new Date());
            out.println("  User : " + System.getProperty("user.name"));
            out.println("  Dir  : " + System.getProperty("user.dir"));
            out.println("*/");

            out.println(_manager.write_all());

            FileOutputStream fout = new FileOutputStream(file);
            try
            {
                fout.write(bout.toByteArray());
            }
            finally
            {
                // Closes the stream even when write throws; that exception then reaches the catch
                // below.
                fout.close();
            }

            println("The Interface Repository was saved to: " + file);
        }
        catch (Exception e)
        {
            println("Error occured while saving to: " + fileName);
            println(e);
            _saveFileName = null;
        }
    }

    public static String format(ReadException e)
    {
        if (e.line_number == 0)
        {
            return e.file_name + ": Error: " + e.message;
        }
        else
        {
            return e.file_name + ", line " + e.line_number +
                    ": Error: " + e.message;
        }
    }

    /**
     * Every failure is reported on _out and swallowed, so callers cannot tell whether the load
     * succeeded.
     */
    void doLoad(String fileName)
    {
        try
        {
            _manager.read_file(fileName, false);
        }
        catch (ReadException e)
        {
            println(format(e));
        }
        catch (FileNotFound e)
        {
            println("Could not open file: " + fileName);
        }
        catch (SystemException e)
        {
            println("An exception occured while reading file: " + fileName + "\n\t" + e);
        }
    }

    /**
     * Records fileName as the save target before loading it, so the first begin snapshots to that
     * same file. A null name sets no save file, so transactions stay no-ops.
     */
    public void doInit(String fileName)
    {
        if (fileName != null)
        {
            _saveFileName = fileName;
            _doingLoad = true;
            doLoad(fileName);
            _doingLoad = false;
        }
    }

    /**
     * Deactivates the repository object and ends the JVM with status 0, or with status 1 if
     * deactivation throws.
     */
    void doExit()
    {
        try
        {
            tie()._boa().deactivate_obj(tie());
        }
        catch (SystemException e)
        {
            e.printStackTrace();
            System.exit(1);
        }

        System.exit(0);
    }

    /**
     * Builds the servant and passes it back through def[0] alongside the returned wrapper, so
     * callers get both the local implementation and the CORBA reference; def needs at least one
     * element. A non-null irName goes to the tie constructor as the object's name.
     */
    public static com.valrovio.vbroker.irtx.Repository create(BOA boa, RepositoryManager manager, String irName, Repository[] def)
    {
        def[0] = new Repository(boa, manager);

        com.valrovio.vbroker.irtx.Repository rep;

        if (irName == null)
        {
            rep = new _tie_Repository(def[0]);
        }
        else
        {
            rep = new _tie_Repository(def[0], irName);
        }

        // The servant is tied to its wrapper before obj_is_ready makes the object available.
        def[0].tie(rep, false);

        boa.obj_is_ready(rep);

        return rep;
    }

    /**
     * After this call, status messages go to the GUI window rather than stdout; the window title
     * uses the object name from the tie.
     */
    public void doGui()
    {
        IrGui gui = new IrGui("Interface Repository: \"" + tie()._object_name() + "\"", this);

        _out = gui.out();

        gui.show();
    }

    /**
     * Loops forever reading one command per line. The first character selects the command and the
     * rest of the line, untrimmed, is its argument, so "lFoo::Bar" looks up "Foo::Bar" and "a
     * out.idl" saves to " out.idl". Only q leaves the loop, through System.exit, and any exception
     * in an iteration is printed before the prompt reappears.
     */
    public void doConsole()
    {
        DataInputStream in = new DataInputStream(System.in);

        while (true)
        {
            try
            {
                System.out.print("-> ");
                System.out.flush();

                // Poll until console input is available
                while (in.available() == 0)
                {
                    try
                    {
                        // Sleeps 100 ms between checks; an interrupt is ignored and polling
                        // continues.
                        Thread.currentThread().sleep(100);
                    }
                    catch (java.lang.InterruptedException e)
                    {
                    }
                }

                String line = in.readLine();

                if (line.startsWith("l")) // lookup
                {
                    doLookup(line.substring(1, line.length()), System.out);
                    continue;
                }
                else if (line.startsWith("s")) // save
                {
                    // A plain save needs a file name set by doInit or by an earlier successful
                    // save-as; a read does not set one.
                    if (saveFileName() == null)
                    {
                        System.out.println("Must save [a]s first...");
                        continue;
                    }

                    doSave(saveFileName());
                    continue;
                }
                else if (line.startsWith("a")) // save as
                {
                    doSave(line.substring(1, line.length()));
                    continue;
                }
                else if (line.startsWith("r")) // read
                {
                    doLoad(line.substring(1, line.length()));
                    continue;
                }
                else if (line.startsWith("q")) // quit
                {
                    System.out.println("Quitting...");
                    doExit();
                }

                // Reached for any line that matches no command, including an empty line; q never
                // gets here because doExit exits.
                System.out.println("Commands: l<idl-name>   [l]ookup\n" +
                        "          s             [s]ave\n" +
                        "          a<file-name>  save [a]s\n" +
                        "          r<file-name>  read from\n" +
                        "          q             [q]uit\n");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
