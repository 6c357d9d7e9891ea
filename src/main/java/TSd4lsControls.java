/*
 * Shows three exclusive range boxes and, when one is chosen, passes its index 0, 1 or 2 to the
 * canvas's redraw; range keeps the last index sent.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TSd4lsControls extends Panel implements  ItemListener {
TextField startField, endField; 
TSd4lsCanvas canvas;
int range;
	
    public TSd4lsControls(TSd4lsCanvas canvas) {
    	
    	this.canvas = canvas;
    	range = 0;
    	
		CheckboxGroup rangeGroup = new CheckboxGroup();
		Checkbox c;
		// 20-40 starts selected, matching the canvas's default bounds of 20 to 40.
		add(c = new Checkbox("20-40",rangeGroup,true));
		c.addItemListener(this);
		add(c = new Checkbox("20-30",rangeGroup,false));
		c.addItemListener(this);
		add(c = new Checkbox("30-40",rangeGroup,false));
		c.addItemListener(this);

    }
    /**
     * Picks the index from the label of the chosen box; any other label changes nothing.
     */
    public void itemStateChanged(ItemEvent e) {
            if (e.getSource() instanceof Checkbox) {
            if (((Checkbox)e.getItemSelectable()).getLabel() == "20-40") {
                range = 0;
  				canvas.redraw(range);
            }
            else if (((Checkbox)e.getItemSelectable()).getLabel() == "20-30") {
                range = 1;
  				canvas.redraw(range);
            }
            else if (((Checkbox)e.getItemSelectable()).getLabel() == "30-40") {
                range = 2;
  				canvas.redraw(range);
            }
        }
    }
}
