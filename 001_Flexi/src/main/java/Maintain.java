/**
 * An AgentTool that titles its root window "Maintain Agents" and ignores every command.
 */
public class Maintain extends AgentTool {

    public Maintain(AgentToolBox toolbox){
	super(toolbox);
    }

    public void drawRootWin(){
	rootwin.setTitle("Maintain Agents");
    }

    public void performCommand(String command, Object arg){
    }

}
