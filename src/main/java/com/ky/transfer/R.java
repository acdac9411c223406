package com.ky.transfer;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int color_00cc99 = 0x7f060037;

    public static int color_212121 = 0x7f060038;

    public static int color_3394c3 = 0x7f060039;

    public static int color_404142 = 0x7f06003a;

    public static int color_4c6d92 = 0x7f06003b;

    public static int color_59779B = 0x7f06003c;

    public static int color_666666 = 0x7f06003d;

    public static int color_7d7d7d = 0x7f06003e;

    public static int color_999999 = 0x7f06003f;

    public static int color_a9bdc2 = 0x7f060040;

    public static int color_d7e1e4 = 0x7f060041;

    public static int color_d86650 = 0x7f060042;

    public static int color_d9e1e3 = 0x7f060043;

    public static int color_e8ecef = 0x7f060044;

    public static int color_ef555f = 0x7f060045;

    public static int color_f1f5f8 = 0x7f060046;

    public static int color_f5f5f5 = 0x7f060047;

    public static int purple_200 = 0x7f060273;

    public static int purple_500 = 0x7f060274;

    public static int purple_700 = 0x7f060275;

    public static int teal_200 = 0x7f06028f;

    public static int teal_700 = 0x7f060290;

    public static int transparent = 0x7f06029c;

    public static int white = 0x7f06029d;

    public static int white_3394c3 = 0x7f06029e;
  }

  public static final class drawable {
    private drawable() {}

    public static int selector_on_off_line = 0x7f0800b7;

    public static int selector_rb = 0x7f0800b8;

    public static int selector_text = 0x7f0800b9;

    public static int shape_3394c3_cor5 = 0x7f0800ba;

    public static int shape_circle = 0x7f0800bb;

    public static int shape_stroke_666666_cor5 = 0x7f0800bc;

    public static int shape_stroke_999999_cor5 = 0x7f0800bd;

    public static int shape_white_cor5_stroke_3394c3 = 0x7f0800be;
  }

  public static final class id {
    private id() {}

    public static int btn_auto_get_ip = 0x7f09008d;

    public static int btn_check_money = 0x7f09008e;

    public static int btn_check_update = 0x7f09008f;

    public static int btn_confirm = 0x7f090090;

    public static int btn_start = 0x7f090091;

    public static int btn_start2 = 0x7f090092;

    public static int et_1 = 0x7f0900f8;

    public static int et_2 = 0x7f0900f9;

    public static int et_3 = 0x7f0900fa;

    public static int et_custom_amount = 0x7f0900fb;

    public static int et_local_ip = 0x7f0900fd;

    public static int et_password = 0x7f0900fe;

    public static int et_service_ip = 0x7f0900ff;

    public static int et_service_port = 0x7f090100;

    public static int iv_back = 0x7f090143;

    public static int iv_header = 0x7f090147;

    public static int iv_icon = 0x7f090148;

    public static int iv_line = 0x7f09014a;

    public static int iv_only_card = 0x7f09014b;

    public static int layout_face = 0x7f090150;

    public static int layout_top = 0x7f090151;

    public static int ll_center = 0x7f09015d;

    public static int ll_info = 0x7f090160;

    public static int preview = 0x7f0901e4;

    public static int preview1 = 0x7f0901e5;

    public static int rb1 = 0x7f0901eb;

    public static int rb2 = 0x7f0901ec;

    public static int rb3 = 0x7f0901ed;

    public static int rb_camera_back = 0x7f0901ee;

    public static int rb_camera_front = 0x7f0901ef;

    public static int rb_preview_rotation_0 = 0x7f0901f0;

    public static int rb_preview_rotation_180 = 0x7f0901f1;

    public static int rb_preview_rotation_270 = 0x7f0901f2;

    public static int rb_preview_rotation_90 = 0x7f0901f3;

    public static int rg_camera = 0x7f0901f8;

    public static int rg_preview_rotation = 0x7f0901f9;

    public static int rl_clear_balance = 0x7f090200;

    public static int rl_face = 0x7f090201;

    public static int rl_network = 0x7f090202;

    public static int rl_parameter = 0x7f090203;

    public static int rl_quick = 0x7f090204;

    public static int rl_record = 0x7f090205;

    public static int rv_grid = 0x7f09020b;

    public static int sc_show_bar = 0x7f090217;

    public static int tv_app_version = 0x7f09029c;

    public static int tv_balance = 0x7f09029d;

    public static int tv_content = 0x7f09029f;

    public static int tv_dept = 0x7f0902a0;

    public static int tv_device_name = 0x7f0902a1;

    public static int tv_device_num = 0x7f0902a2;

    public static int tv_device_version = 0x7f0902a3;

    public static int tv_face_num = 0x7f0902a5;

    public static int tv_face_sdk_version = 0x7f0902a6;

    public static int tv_info = 0x7f0902a9;

    public static int tv_name = 0x7f0902ac;

    public static int tv_net_state = 0x7f0902ad;

    public static int tv_text = 0x7f0902b1;

    public static int tv_time = 0x7f0902b2;

    public static int tv_tip = 0x7f0902b4;

    public static int tv_tip2 = 0x7f0902b5;

    public static int tv_tips = 0x7f0902b7;
  }

  public static final class layout {
    private layout() {}

    public static int act_charge = 0x7f0c001c;

    public static int act_clear_balance = 0x7f0c001d;

    public static int act_confirm_info = 0x7f0c001e;

    public static int act_face_identify = 0x7f0c001f;

    public static int act_fixed_transfer = 0x7f0c0020;

    public static int act_launch = 0x7f0c0021;

    public static int act_main = 0x7f0c0022;

    public static int act_password = 0x7f0c0023;

    public static int act_query_balance = 0x7f0c0024;

    public static int act_result = 0x7f0c0025;

    public static int act_setting = 0x7f0c0026;

    public static int act_setting_face = 0x7f0c0027;

    public static int act_setting_network = 0x7f0c0028;

    public static int act_system_parameter = 0x7f0c0029;

    public static int act_write_card = 0x7f0c002a;

    public static int common_header = 0x7f0c002c;

    public static int item_charge = 0x7f0c0041;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_back = 0x7f0d0000;

    public static int ic_card = 0x7f0d0001;

    public static int ic_icon_default = 0x7f0d0002;

    public static int ic_logo_zzj = 0x7f0d0003;

    public static int ic_next = 0x7f0d0004;

    public static int ic_offline = 0x7f0d0005;

    public static int ic_online = 0x7f0d0006;

    public static int ic_only_card = 0x7f0d0007;

    public static int ic_rb_checked = 0x7f0d0008;

    public static int ic_rb_unchecked = 0x7f0d0009;

    public static int ic_read_card = 0x7f0d000a;

    public static int ic_success = 0x7f0d000b;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f001c;

    public static int auto_get_ip = 0x7f0f001e;

    public static int check_update = 0x7f0f002f;

    public static int confirm = 0x7f0f0032;

    public static int depend_tip = 0x7f0f0034;

    public static int setting_clear_balance = 0x7f0f0094;

    public static int setting_face = 0x7f0f0095;

    public static int setting_fail_record = 0x7f0f0096;

    public static int setting_network = 0x7f0f0097;

    public static int setting_parameter = 0x7f0f0098;

    public static int setting_quick = 0x7f0f0099;

    public static int start_fixed_transfer = 0x7f0f009a;

    public static int start_transfer = 0x7f0f009b;

    public static int water_card_balance_inquiry = 0x7f0f00a4;
  }

  public static final class style {
    private style() {}

    public static int Theme_KyTransfer = 0x7f100256;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    public static int network_security_config = 0x7f120002;
  }
}
