/*
 * A Target that holds its AgentToolBox, prints itself when created, and ignores every command.
 */
import netscape.application.Target;

public class MiscAgents implements Target{
  AgentToolBox toolbox;

  public MiscAgents(AgentToolBox toolbox){
    this.toolbox=toolbox;
    System.out.println("object:"+this);
  }

  public void performCommand(String command, Object arg){
  }
}
