/*
 * Shows a Label beside an EntryField and exposes the entry's text through InputWidget. hide stores
 * the parent in superView, clears focus, and detaches the view, while show reattaches it. infocuse
 * tracks which state the view is in, so repeated calls do nothing. show has an effect only after
 * hide has stored superView.
 */
import netscape.application.Target;
import netscape.application.View;

public class HttpServer extends View implements Target, InputWidget {

  Label label;
  EntryField entry;
  boolean infocuse=true;
  View superView;
  

  public String stringValue(){
     if(entry.stringValue().length()!=0)
	return(entry.stringValue());
     else
        return("");
  }

  public void setStringValue(String value){
     entry.setStringValue(value);
  }
   
  public HttpServer(int x, int y, int w, int h, String labelstr){
     super(x,y,w,h);
     int x1=0,y1=0;
     label = new Label(x1,y1,100,h,labelstr);
     addSubview(label);
	 x1+=label.width();
     // The entry takes the width left after the label, which sizeToMinSize has fitted to its text.
     entry = new EntryField(this,label,x1,y1,this.width()-label.width(),20);
     addSubview(entry);
  }    

    public void hide(){
        if(infocuse==true){
           superView=superview();
           rootView().setFocusedView(null);
           superView.setDirty(true);
           this.removeFromSuperview();
           superView.setDirty(true);
           infocuse=false;
        }
    }


    public void show(){
        if(infocuse==false){
           superView.addSubview(this);
           superView.setFocusedView();
           superView.setDirty(true);
           infocuse=true;
        }
    }


  public void performCommand(String command, Object arg){
  }
}
