/*
 * Panel of three radio-style checkboxes sharing one CheckboxGroup, with "30-50" selected at start.
 * Selecting one turns its label into range code 0, 1 or 2 and passes it to TSd4Canvas.redraw,
 * which changes the plotted x range.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TSd4Controls extends Panel implements ItemListener {

        TextField startField, endField;
        TSd4Canvas canvas;
        int range;

        public TSd4Controls(TSd4Canvas canvas) {
                // range starts at 0 to match the initially selected "30-50" box and the canvas
                // defaults.
                this.canvas = canvas; range = 0;

                CheckboxGroup rangeGroup = new CheckboxGroup();
		Checkbox check30to50;
                add (check30to50 = new Checkbox("30-50", rangeGroup, true));
                check30to50.addItemListener(this);
                Checkbox check30to40;
		add (check30to40 = new Checkbox("30-40", rangeGroup, false));
                check30to40.addItemListener(this);
                Checkbox check40to50;
                add (check40to50 = new Checkbox("40-50", rangeGroup, false));
                check40to50.addItemListener(this);

        }

        /**
         * Each label maps to the code redraw expects: "30-50" to 0, "30-40" to 1, "40-50" to 2.
         * Any other label leaves range and the canvas unchanged.
         */
        public void itemStateChanged (ItemEvent e) {
                if (e.getSource() instanceof Checkbox) {
                	if (((Checkbox)e.getItemSelectable()).getLabel()=="30-50") {
                    	range = 0;
                    	canvas.redraw(range);
                	}
                        else if (((Checkbox)e.getItemSelectable()).getLabel()=="30-40") {
                                range = 1;
                                canvas.redraw(range);
                        }
                        else if (((Checkbox)e.getItemSelectable()).getLabel()=="40-50") {
                                range = 2;
                                canvas.redraw(range);
                        }
                }

        }

}
