/*
 * Provides a data-entry text field tied to a label field, which it recolours as focus and
 * selection change, and links it to neighbouring fields to set the tab order. setNext and
 * getNextSelectable skip fields that are not selectable, and the red flag stops the walk when it
 * comes round a loop. performCommand shows or hides the field when its argument is a ToggleButton,
 * resetting the TabFlow each time.
 */
import netscape.application.BezelBorder;
import netscape.application.Color;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

public class EntryField extends TextField {
	  View rootwin;
      TextField label;
      String fieldid, _default;
      EntryField next, prev;
      Target viewtarget;
      boolean red=false;
      TabFlow tabflow;

      public EntryField(View rootwin, TextField label, int x, int y, int w, int h){
         super(x,y,w,h);
         this.rootwin=rootwin;
         this.label=label;
	 setBorder(null);
	 setBorder(new BezelBorder(1, Color.lightGray));
	 setBackgroundColor(Color.white);
	 setEditable(true);
	 setSelectable(true);
      }

      /**
       * Gaining focus sets the label to black on light gray. Only the selectText command turns the
       * label green.
       */
      public void startFocus(){
         super.startFocus();
	 if(label!=null){
         	label.setTextColor(Color.black);
	 	label.setBackgroundColor(Color.lightGray);
	 }
      }
      
      /**
       * Losing focus also resets this field's own background to white, and returns the label to
       * light gray.
       */
      public void stopFocus(){
         super.stopFocus();
	 setBackgroundColor(Color.white);
	 if(label!=null){
         	label.setTextColor(Color.black);
	 	label.setBackgroundColor(Color.lightGray);
	 }
      }

      public void setEntryTarget(Target viewtarget){
        this.viewtarget=viewtarget;
      }

      public void setId(String id){
	fieldid=id;
      }
      public String getId(){
	return fieldid;
      }

      public void setDefault(String _default){
	this._default=_default;
      }

      public void setPrev(EntryField prev){
	this.prev=prev;
        setBacktabField(prev);
      }

      /**
       * Only the first call stores next; later calls ignore the argument. The tab target is then
       * the stored field if it is selectable, or else whatever getNextSelectable finds after it.
       * The chosen field is returned, and it may be null or this field.
       */
      public EntryField setNext(EntryField next){
	if(this.next==null){
           this.next=next;
	   red=false;
           setTabField(this.next);
	   return(this.next);
	}else if(this.next.isSelectable()){
           setTabField(this.next);
	   red=false;
	   return(this.next);
	}else{
	   EntryField f=getNextSelectable();
 	   setTabField(f);
	   red=false;
	   return(f);
	} 
      }

      // Walks the chain of following fields for the first selectable one;
      // the red flag marks visited fields so a cycle ends back here.
      EntryField getNextSelectable(){
	if(next==null){
	   return(null);
        }else if(next.isSelectable()){
	   next.red=false;
	   return(next);
	}else if(next.red){
	   next.red=false;
	   return(this);
	}else{
	   next.red=true;
	   return(next.getNextSelectable());
	}
      }

      public EntryField getNext(){
	return(next);
      }

      public void setTabFlow(TabFlow tabflow){
         this.tabflow=tabflow;
      }

      public void performCommand(String command, Object arg){
        // selectText is first handled by TextField, then the label is highlighted green.
        if(command.equals("selectText")){
	   super.performCommand(command,arg);
	   if(label!=null){
		label.setTextColor(Color.black);
		label.setBackgroundColor(Color.green);
		return;
	   }  
        }else if(arg instanceof ToggleButton){
	   if(((ToggleButton)arg).state()){
		this.setSelectable(true);
		tabflow.reset();
		rootwin.addSubview(this);
		rootwin.setDirty(true);
	   }else{
		this.setSelectable(false);
		tabflow.reset();
		// Hiding also empties the text, so the field comes back blank when it is shown again.
		setStringValue("");
		removeFromSuperview();
		rootwin.setDirty(true);
	   }
	}
      }

}
