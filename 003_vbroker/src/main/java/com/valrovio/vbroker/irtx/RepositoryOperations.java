package com.valrovio.vbroker.irtx;

/**
 * What the repository servant implements: the standard Repository operations, transactions over
 * the storage file, and the index of repository ids that the contained definitions keep up to
 * date.
 */
public interface RepositoryOperations extends org.omg.CORBA.RepositoryOperations {

    public boolean begin();

    public boolean commit();

    public boolean rollback();

    public void private_add_id(org.omg.CORBA.Contained contained);

    public void private_remove_id(org.omg.CORBA.Contained contained);

  }
