import netscape.application.Target;

/**
 * Command target for the user profile tool; it holds the toolbox and ignores every command.
 */
public class UserProfile implements Target{
  AgentToolBox toolbox;

  public UserProfile(AgentToolBox toolbox){
    this.toolbox=toolbox;
    System.out.println("object:"+this);
  }

  public void performCommand(String command, Object arg){
  }
}
