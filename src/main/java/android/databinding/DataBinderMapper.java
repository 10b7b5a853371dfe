/*
 * Maps a layout id or a layout tag to its binding, and a BR id to its property name. Only
 * frag_quote_finance_report is known here: other ids give null and other tags give 0.
 */
package android.databinding;
import com.dx168.efsmobile.BR;
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 19;
    public DataBinderMapper() {
    }
    /**
     * Only the frag_quote_finance_report id is bound; any other layout id returns null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.dx168.efsmobile.R.layout.frag_quote_finance_report:
                    return com.dx168.efsmobile.databinding.FragQuoteFinanceReportBinding.bind(view, bindingComponent);
        }
        return null;
    }
    /**
     * The switch has no cases, so every id yields null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // hashCode only narrows the choice, and equals confirms the tag because different strings
        // can share a hash. A mismatch breaks out and returns 0.
        final int code = tag.hashCode();
        switch(code) {
            case 1769009557: {
                if(tag.equals("layout/frag_quote_finance_report_0")) {
                    return com.dx168.efsmobile.R.layout.frag_quote_finance_report;
                }
                break;
            }
        }
        return 0;
    }
    String convertBrIdToString(int id) {
        // Ids follow the BR constants, which index sKeys in the same order: 3 gives releaseTime,
        // and -1 or 5 give null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"handler"
            ,"lastAssert"
            ,"releaseTime"
            ,"reportTime"};
    }
}
