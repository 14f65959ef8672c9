/**
 * Agent tool whose only addition is its window title; commands are ignored.
 */
public class DocumentAgent extends AgentTool
{

    public DocumentAgent( AgentToolBox agentBox )
    {
	super( agentBox );
    }

    public void drawRootWin()
    {
	rootwin.setTitle("Create Document Agent");
    }

    /**  Handles this views target
     *@param TheTarget - String representing the command to be executed.
     *@param sender - The object that sent the target.
     */
    public void performCommand(String TheTarget, Object sender)
    {
    }

}
