package com.valrovio.vbroker.irtx;

/**
 * A Repository whose changes can be made as a transaction: begin, then commit or rollback.
 */
public interface Repository extends org.omg.CORBA.Repository, RepositoryOperations {

  }
