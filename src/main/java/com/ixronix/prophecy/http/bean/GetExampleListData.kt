/*
 * Holds one payload as plain mutable values (a goal, a list of entries, a profile and a sample
 * id), with no behaviour beyond the equality, hashing, toString and copy that data classes
 * generate.
 */
package com.ixronix.prophecy.http.bean

data class GetExampleListData(
    var goal: Goal,
    var list: List<Data>,
    var profile: Profile,
    var sample_id: Int
) {
    /**
     * Both birthday fields are plain strings, so any date parsing happens wherever they are read.
     */
    data class Profile(
        var avatar: String,
        var bir_str: String,
        var birthday: String,
        var gender: Int,
        var is_focus: Int,
        var nick_name: String,
        var tag: String,
        var type: String
    )

    /**
     * Every property is non-null, including deleted_at, whose Any type lets it hold a value of any
     * kind.
     */
    data class Data(
        var age: Int,
        var age_hidden: Int,
        var belong_type: Int,
        var content: String,
        var created_at: String,
        var date: String,
        var deleted_at: Any,
        var diy_title: String,
        var education_stage: String,
        var famous_people_id: Int,
        var guide_text: String,
        var icon_id: Int,
        var id: Int,
        var is_default: Int,
        var is_future: Int,
        var timestamp: Int,
        var title_hidden: Int,
        var type: Int,
        var updated_at: String,
        var user_id: Int
    )

    /**
     * Nested like Profile and Data, so code outside this class refers to it as
     * GetExampleListData.Goal.
     */
    data class Goal(
        var content: String,
        var image: String,
        var the_theme: Int
    )
}
