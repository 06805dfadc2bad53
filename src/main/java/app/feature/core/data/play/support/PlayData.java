package app.feature.core.data.play.support;

import com.vr9.cv62.tvl.R;

/**
 * The play types: 0 change head (hair style / hat), 1..6 the face modes of FaceActivity.
 * Indexed by play type.
 */
public class PlayData {
    public static final int[] items = {0, 1, 2, 3, 4, 5, 6};
    public static final String[] titles = {"换发型", "古代的你", "性别转换", "异国风情", "职业预测", "拍证件照", "角色扮演"};
    public static final int[] images = {R.mipmap.icon_play_1_1_small, R.mipmap.icon_play_1_2_small, R.mipmap.icon_play_2_1_small,
            R.mipmap.icon_play_3_1_small, R.mipmap.icon_play_4_1_small, R.mipmap.icon_play_5_2_small, R.mipmap.icon_play_6_2_small};
    public static final String[] tips = {"发型、帽子随心换", "穿越回古代", "看看另一个性别的你", "体验异国风情", "预测你的职业照", "一键制作证件照", "扮演你喜欢的角色"};
    public static final String[] tipDetails = {"上传一张正脸照片，选择发型或帽子", "上传一张清晰的正脸照片", "上传一张清晰的正脸照片",
            "上传一张清晰的正脸照片", "上传一张清晰的正脸照片", "上传一张清晰的正脸照片，选择底色", "上传一张清晰的正脸照片"};
}
