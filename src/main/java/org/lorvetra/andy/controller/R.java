package org.lorvetra.andy.controller;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int android=0x7f020000;
        public static final int greenprogress=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int jay=0x7f020003;
        public static final int test_screen=0x7f020004;
    }
    public static final class id {
        public static final int btConnect=0x7f060009;
        public static final int btDialogOk=0x7f060003;
        public static final int dialogText=0x7f060002;
        public static final int etIP=0x7f060004;
        public static final int etPort=0x7f060005;
        public static final int main_bottom_space=0x7f06000b;
        public static final int main_header=0x7f060006;
        public static final int main_header_image=0x7f060007;
        public static final int main_input_address=0x7f06000c;
        public static final int main_input_layout=0x7f060008;
        public static final int main_list_header=0x7f06000a;
        public static final int main_listview=0x7f06000d;
        public static final int progressBar=0x7f060001;
        public static final int vController=0x7f060000;
    }
    public static final class layout {
        public static final int controller=0x7f030000;
        public static final int dialog=0x7f030001;
        public static final int input_address_n_port=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cancel=0x7f050002;
        public static final int choose_your_androvm=0x7f050006;
        public static final int connect=0x7f050001;
        public static final int host_ip=0x7f050003;
        public static final int host_port=0x7f050004;
        public static final int input_address_n_port=0x7f050008;
        public static final int or_input_your_androvm_address=0x7f050007;
        public static final int please_specify_ip=0x7f050009;
        public static final int please_specify_port=0x7f05000a;
        public static final int searching_for_androvm=0x7f050005;
    }
    public static final class style {
        public static final int AlertDialogCustom=0x7f040000;
    }
}
