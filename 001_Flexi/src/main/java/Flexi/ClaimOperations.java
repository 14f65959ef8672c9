/*
 * Operations a Claim implementation supplies; three may fail with ClaimException.
 */
package Flexi;

public interface ClaimOperations
{

  //  IDL operations

  void accept() throws ClaimException;
  void reject() throws ClaimException;
  void remove() throws ClaimException;
  java.lang.String getStatus();
}
