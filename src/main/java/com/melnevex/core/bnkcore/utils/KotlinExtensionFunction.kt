/*
 * Top-level extension functions shared across the app: dp-to-pixel conversion, number, date and
 * relative-time formatting, activity launching and share intents, extra and bundle reading, member
 * lookups and mention parsing, and Fresco image loading with borders, resizing and blur. The
 * member helpers all read the lists held by UserManager.INSTANCE, so their results depend on those
 * lists being filled first; a null list makes them fall back to false, -1, "" or an empty result.
 * getListMentionIndex and getSeeMoreIndex produce inclusive [start, end] character ranges, and
 * isMentionAt searches exactly that list shape. Several helpers catch exceptions, record them to
 * Crashlytics and return a fallback instead of throwing. The @JvmName functions at the end expose
 * the extensions as plain static functions that take the receiver as their first argument.
 */
package com.melnevex.core.bnkcore.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.exoplayer2.Format
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.views.WrapContentDraweeView
import imaging.BlurPostprocessor
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import app.res.ColorRes
import app.res.Constants
import app.res.SecondaryResIds

/**
 * Millisecond units for toTimeAgo; they stay Int because the largest, DAY_MILLIS = 24 * 60 * 60 *
 * 1000 = 86,400,000, fits in Int.
 */
private const val SECOND_MILLIS = 1000
private val MINUTE_MILLIS = 60 * SECOND_MILLIS
private val HOUR_MILLIS = 60 * MINUTE_MILLIS
private val DAY_MILLIS = 24 * HOUR_MILLIS

/**
 * A null receiver becomes 0, so callers can use the result in arithmetic without a null check.
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Any = this ?: 0

fun Double?.orZero(): Any = this ?: 0

/**
 * Converts a dp value to pixels with the display density: at density 2.0, 16f becomes 32f. The
 * Double and Int overloads below do the same after converting to Float.
 */
fun Float.toPX(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}

fun Double.toPX(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

fun Int.toPX(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

fun String.showToast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

/**
 * The extra is read on first access, not when the delegate is created, so the fragment's arguments
 * must be set by then. The unchecked cast to T fails only where the value is used, and a missing
 * key gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.LazyArguments(key: String) = lazy { arguments?.get(key) as T }

fun <T> Activity.LazyIntent(key: String) = lazy { intent?.extras }

/**
 * Reads the activity's extra for key on first access. A missing key or a null intent gives null,
 * cast to T without a check.
 */
@Suppress("UNCHECKED_CAST")
fun <T> AppCompatActivity.argument(key: String) = lazy { intent?.extras?.get(key) as T }

/**
 * The default is used both when the key is absent and when its stored value is null, e.g.
 * argument("page", 0) yields 0 for an intent without "page".
 */
@Suppress("UNCHECKED_CAST")
fun <T> AppCompatActivity.argument(key: String, default: T) = lazy { (intent?.extras?.get(key) ?: default) as T }

/**
 * The reified T lets the target class be named as a type argument; the bundle, when given, is
 * copied into the intent's extras before launch.
 */
inline fun <reified T> Context.startActivityShortcut(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}

/**
 * Same as startActivityShortcut but launched for a result with requestCode, which the caller
 * matches in onActivityResult.
 */
inline fun <reified T> Activity.startActivityShortcutForResult(
    bundle: Bundle? = null,
    requestCode: Int
) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    startActivityForResult(intent, requestCode)
}

/**
 * CLEAR_TASK together with NEW_TASK clears the existing task before the target starts, so the new
 * activity becomes the root and Back does not return to earlier screens.
 */
inline fun <reified T> Context.startActivityClearTask(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}

/**
 * Same behaviour as startActivityShortcutForResult; it keeps the name of the framework method but
 * takes the target as a reified type instead of an Intent.
 */
inline fun <reified T> Activity.startActivityForResult(
    bundle: Bundle? = null,
    requestCode: Int
) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    startActivityForResult(intent, requestCode)
}

/**
 * Always wraps the send intent in a chooser with the given title, so the user picks the target app
 * even when a default is set.
 */
fun Context.shareIntent(text: String, title: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, title))
}

/**
 * Returns true as soon as one character falls outside the U+0E00–U+0E7F range, ASCII letters,
 * space and dot. Digits therefore count as special: "abc1" gives true, "ab c." gives false, and an
 * empty string gives false.
 */
fun String.containSpecialCharacter(): Boolean {
    val pattern: Pattern = Pattern.compile("[^\\u0E00-\\u0E7Fa-zA-Z .]",
        Pattern.CASE_INSENSITIVE)
    val matcher = pattern.matcher(this)
    return matcher.find()
}

/**
 * Copies the list first, so the returned sublist is not backed by the receiver. position must be
 * within 0..size: [a, b, c].startFromIndex(1) gives [b, c], 3 gives an empty list, and 4 throws
 * IndexOutOfBoundsException.
 */
fun <E> List<E>.startFromIndex(position: Int): List<E> = (emptyList<E>() + this).subList(position, size)

fun Float.autoDecimal(shortNumberFormat: Boolean = false): String = this.toDouble().autoDecimal(shortNumberFormat)

/**
 * Rounds up to at most two decimals and drops trailing zeros: 1.001f becomes "1.01" and 2.0f
 * becomes "2".
 */
fun Float.autoNumberDecimal() : String {
    val df = DecimalFormat("#.##")
    df.roundingMode = java.math.RoundingMode.CEILING
    return df.format(this)
}

/**
 * NumberFormat.getInstance() uses the default locale, so the grouping and decimal separators
 * follow the device settings; the cast relies on that instance being a DecimalFormat.
 */
fun Double.autoDecimal(shortNumberFormat: Boolean = false): String {
    var value = ""
    val df = NumberFormat.getInstance()
    val decimalFormat = df as DecimalFormat

    // In short form, values from 1,000 upward are scaled and given one decimal, rounded half-up:
    // 12,345 becomes "12.3K" and 1,250,000 becomes "1.3M".
    if (shortNumberFormat) {
        decimalFormat.applyPattern("#,###,###.#")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        // Values under 1,000, negatives included, keep two fixed decimals instead of a suffix,
        // e.g. 999.5 becomes "999.50".
        value = if (this < 1000.0) {
            //value less than 1000
            decimalFormat.applyPattern("#,###,##0.00")
            decimalFormat.format(this!!)

        } else if (this < 1000000.0) {
            //value between or equal then 1000 and less than 1000000
            decimalFormat.format(this!! / 1000) + "K"

        } else {
            decimalFormat.format(this!! / 1000000) + "M"
        }
    } else {
        // The full form always shows two decimals with grouping, e.g. 1234.5 becomes "1,234.50" in
        // a locale that groups with commas.
        decimalFormat.applyPattern("#,###,##0.00")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        value = decimalFormat.format(this)
    }
    return value
}

/**
 * Only a lowercase first character is title-cased, using the default locale; the rest is left
 * unchanged, so "hello World" becomes "Hello World" and "" is returned as is.
 */
fun String.capitalized(): String {
    return if (this.isNotEmpty()) {
        with(StringBuilder()) {
            append(if (this@capitalized[0].isLowerCase()) this@capitalized[0].titlecase(Locale.getDefault()) else this@capitalized[0])
            append(this@capitalized.substring(1))
            toString()
        }
    } else this
}

/**
 * Lowercases with the default locale before comparing, so any casing of "robin" gives true; null
 * and everything else give false.
 */
fun String?.solvedByAnna() : Boolean {
    return when(this?.lowercase(Locale.getDefault())) {
        "robin" -> true
        else -> false
    }
}

/**
 * Returns Int pixels from NumberUtils.toPixcel, whereas toPX returns the Float from TypedValue.
 */
fun Int.toDimension(context: Context): Int = NumberUtils.toPixcel(context, this.toFloat())

fun Float.toDimension(context: Context): Int = NumberUtils.toPixcel(context, this)

fun Int.toDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

/**
 * An unknown colour id throws Resources.NotFoundException inside getColor; it is recorded and
 * black is returned, whereas Int.getColor below lets the exception propagate.
 */
fun Int.toColor(context: Context): Int {
    return try {
        ContextCompat.getColor(context, this)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Color.BLACK
    }
}

/**
 * String.format uses the default locale, so numeric placeholders follow device formatting. The
 * array variants spread their elements as separate format arguments.
 */
infix fun String.formatInt(value: Int): String? = String.format(this, value)

infix fun String.formatIntArray(value: Array<Int>): String? = String.format(this, *value)

infix fun String.formatString(value: String): String? = String.format(this, value)

infix fun String.formatStringArray(value: Array<String>): String? = String.format(this, *value)

/**
 * True when no fragment with this tag is in the activity's manager, letting callers avoid adding
 * the same dialog twice.
 */
fun AppCompatActivity.isCanShowDialog(tag: String): Boolean {
    return supportFragmentManager.findFragmentByTag(tag) == null
}

/**
 * Looks only in the child fragment manager; a dialog shown through the activity's manager is not
 * found here, which is what the next overload is for.
 */
fun Fragment.isCanShowDialog(tag: String): Boolean {
    return getChildFragmentManager().findFragmentByTag(tag) == null
}

fun Fragment.isCanShowDialog(supportFragmentManager: FragmentManager, tag: String): Boolean {
    return supportFragmentManager.findFragmentByTag(tag) == null
}

fun Int.getText(context: Context): String = context.getString(this)

fun Int.getColor(context: Context): Int = ContextCompat.getColor(context, this)

fun Int.getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

/**
 * Returns the shorter side of the video format: 1920×1080 and 1080×1920 both give 1080.
 */
fun Format.getSizeInt(): Int = if (width > height) height else width

/**
 * Labels the format by its shorter side, so 1280×720 gives "720p".
 */
fun Format.getSize(): CharSequence? = if (width > height) "${height}p" else "${width}p"

/**
 * True when the string contains any member's display name. A member with a null display name is
 * checked as the empty string, which every string contains.
 */
fun String.isMember(): Boolean {
    val memberList = UserManager.INSTANCE.memberList
    return if (memberList.isNullOrEmpty()) false
    else memberList.any { t -> this.contains(t.displayName.orEmpty()) }
}

/**
 * False when the BNK list is null or no member has this id; the CGM variant below does the same
 * against cgmList.
 */
fun Long.isBNK48Member(): Boolean {
    UserManager.INSTANCE.bnkList?.let {
        return it.any { member -> this == member.id }
    }
    return false
}

fun Long.isCGM48Member(): Boolean {
    UserManager.INSTANCE.cgmList?.let {
        return it.any { member -> this == member.id }
    }
    return false
}

/**
 * Returns the display name of the first member, in list order, whose name appears in the string,
 * or "" when there is no match or no list.
 */
fun String.getFilterMemberName(): String {
    UserManager.INSTANCE.memberList
        ?.firstOrNull { this.contains(it.displayName.orEmpty()) }
        ?.let { return it.displayName.orEmpty() }
    return ""
}

/**
 * Same first-match search as getFilterMemberName but returns that member's id, or -1 when there is
 * none.
 */
fun String.getFilterMemberId(): Long {
    UserManager.INSTANCE.memberList
        ?.firstOrNull { this.contains(it.displayName.orEmpty()) }
        ?.id?.let { return it }
    return -1
}

fun String.getLastSection(): String = Uri.parse(this).pathSegments.last()

/**
 * Maps each mention match in the text to a member id taken from currentMatchIdList, in order of
 * appearance. Each id that is used is removed from the caller's list, so the list is changed in
 * place and one id serves only one mention.
 */
infix fun String.getListMemberMentionId(currentMatchIdList: ArrayList<Long>): ArrayList<Long> {
    val pattern: Pattern = Pattern.compile(RegexPatternUtils.MENTION_FORMAT)

    val matcher: Matcher = pattern.matcher(this)

    val resultIdList: ArrayList<Long> = arrayListOf()

    // Check all occurrence
    while (matcher.find()) {
        val mentionTagSplit: String = matcher.group(0)
        val mentionTag = mentionTagSplit.replace("@", "").trim()
        // Candidates are members whose display name appears in the tag once "@" is removed and the
        // tag is trimmed; with no member list this stays null and the mention is skipped.
        val filterMember = UserManager.INSTANCE.memberList?.filter { mentionTag.contains(it.displayName.orEmpty()) }

        var myMemberList: MemberProfile? = null
        // The ids are walked in list order and the first that belongs to a candidate wins. With
        // ids [5, 7] and two mentions that both name member 5, the first mention takes 5 and the
        // second finds nothing.
        currentMatchIdList.forEach { matchId ->
            if (myMemberList == null) {
                myMemberList = filterMember?.find { it.id == matchId }
            }
        }

        // Removing the id here is what stops the same id being assigned to a later mention.
        myMemberList?.id?.let {
            resultIdList.add(it)
            currentMatchIdList.remove(it)
        }

    }

    return resultIdList
}

/**
 * Collects every occurrence of the literal "See more" as an inclusive [start, end] pair in the
 * same shape as getListMentionIndex.
 */
fun String.getSeeMoreIndex(): ArrayList<IntArray> {
    val pattern: Pattern = Pattern.compile("See more")

    val matcher: Matcher = pattern.matcher(this)

    val resultIndex: ArrayList<IntArray> = arrayListOf()

    // Check all occurrence
    while (matcher.find()) {
        if (this.contains("See more")) {
            val start = matcher.start()
            val end = matcher.end()
            // end - 1 makes the range inclusive: in "ab See more" the match starts at 3 and the
            // pair is [3, 10].
            val index = intArrayOf(start, end - 1)
            resultIndex.add(index)
        }
    }

    return resultIndex
}

/**
 * Returns inclusive [start, end] ranges for mention matches that resolve to a member whose display
 * name exactly equals a listed one; these ranges are what isMentionAt searches.
 */
fun String.getListMentionIndex(): ArrayList<IntArray> {
    val pattern: Pattern = Pattern.compile(RegexPatternUtils.MENTION_FORMAT)

    val matcher: Matcher = pattern.matcher(this)

    val resultIndex: ArrayList<IntArray> = arrayListOf()

    // Check all occurrence
    while (matcher.find()) {
        val mentionTagSplit: String = matcher.group(0)
        val mentionTag = mentionTagSplit.replace("@", "").trim()
        // The tag is resolved to the first member name it contains, and that name must then match
        // a member exactly and case-sensitively through isRealMember before the range counts.
        if (mentionTag.contains(mentionTag.getFilterMemberName())) {
            val realMember = mentionTag.getFilterMemberName().isRealMember()
            if (realMember) {
                val start = matcher.start()
                val end = matcher.end()
                val index = intArrayOf(start, end - 1)
                resultIndex.add(index)
            }
        }
    }

    return resultIndex
}

/**
 * Returns the position in indexList of the first range that contains this index, both ends
 * inclusive, or -1. With [[0, 5], [10, 15]], 12 gives 1 and 7 gives -1.
 */
infix fun Int.isMentionAt(indexList: ArrayList<IntArray>): Int  {
    indexList.forEachIndexed { index, mentionTagPosition ->
        if (this in mentionTagPosition[0]..mentionTagPosition[1]) {
            return index
        }
    }
    return -1
}

/**
 * Case-sensitive exact match against display names; false when the member list is null.
 */
fun String.isRealMember(): Boolean =
    UserManager.INSTANCE.memberList?.any { this.equals(it.displayName, ignoreCase = false) } ?: false

fun Long.getMemberProfile(): MemberProfile? = UserManager.INSTANCE.memberList?.find { this == it.id }

infix fun Format.isSameSize(format: Format): Boolean = this.width == format.width && this.height == format.height

fun isUseEmulator() : Boolean = UserManager.instance.isEmulator()

/**
 * Rebuilds the tag that FragmentPagerAdapter assigns to its fragments, using Constants.viewPager
 * in the container-id slot. The lookup matches only when the adapter's item id equals the
 * position, which is the default.
 */
fun FragmentPagerAdapter.getPagerFragment(fragmentManage: FragmentManager, position: Int): Fragment? {
    return fragmentManage.findFragmentByTag("android:switcher:" + Constants.viewPager + ":" + position)
}

/**
 * Reuses the dialog already added under T's class name, giving it the arguments of the fragment
 * passed in, and otherwise falls back to that fragment. The lookup finds it only if the dialog was
 * added with T::class.java.name as its tag.
 */
inline infix fun <reified T : DialogFragment> AppCompatActivity.getFragment(fragment: T) : FragmentLauncher {
    val mDlgFragment = supportFragmentManager
        .findFragmentByTag(T::class.java.name)
        ?.apply {
            arguments = fragment.arguments
        } as T?
        ?: fragment

    return FragmentLauncher(mDlgFragment)
}

/**
 * Same reuse rule as the activity version, but searched in this dialog's child fragment manager.
 */
inline infix fun <reified T : DialogFragment> DialogFragment.getFragment(fragment: T) : FragmentLauncher {
    val mDlgFragment = childFragmentManager
        .findFragmentByTag(T::class.java.name)
        ?.apply {
            arguments = fragment.arguments
        } as T?
        ?: fragment

    return FragmentLauncher(mDlgFragment)
}

/**
 * Compares the view's right edge in window coordinates, divided by 1.5, with the parent's width; a
 * parent that is not a ViewGroup counts as width 0, so any positive edge gives false.
 */
fun View.isShowCompletly() : Boolean {
    val location = IntArray(2)
    getLocationInWindow(location)
    val screenSize = (parent as? ViewGroup)?.width ?: 0

    // Example: x = 600 and width 300 give (900) / 1.5 = 600, which is false against a parent 500
    // wide and true against one 600 wide.
    val right = (location[0] + width) / 1.5

    Log.d("TIMER_FLOATING" , "right : $right   screenSize : $screenSize")
    return if (right > screenSize) {
        false
    } else {
        true
    }

}

fun Context.isShowingKeyboard(): Boolean {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.isAcceptingText    //check KeyBoard is show or not
}

/**
 * Compares year and day-of-year of the receiver in its own zone with the current moment in the
 * default zone.
 */
fun DateTime.isToday(): Boolean {
    val year = get(DateTimeFieldType.year())
    val dayOfYear = get(DateTimeFieldType.dayOfYear())
    val now = DateTime.now()
    return now.get(DateTimeFieldType.year()) == year && dayOfYear == now.get(DateTimeFieldType.dayOfYear())
}

/**
 * Builds tomorrow from a GregorianCalendar in the default zone and compares year and day-of-year
 * with the receiver.
 */
fun DateTime.isTomorrow(): Boolean {
    val year = get(DateTimeFieldType.year())
    val dayOfYear = get(DateTimeFieldType.dayOfYear())
    val calendar = GregorianCalendar()
    // add() rolls the year forward on a year's last day, so comparing both year and day-of-year
    // still gives the right result across the year boundary.
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    return calendar.get(Calendar.YEAR) == year && dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
}

/**
 * Logs the event with the ad's code and version as parameters; a null ad item logs nothing.
 */
fun Context.setAnalyticsEventTrackingAds(adsItem: AdsItems?, logEvent: String) {
    adsItem?.let {
        val b = Bundle().apply {
            putString("code", it.code)
            putString("version", it.version)
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent(logEvent, b)
        Log.d("EVENT_TRACKING_ADS", "$logEvent code : ${it.code}")
        Log.d("EVENT_TRACKING_ADS", "$logEvent version : ${it.version}")
    }
}

/**
 * Only the first month name found, checked from January to December, is replaced, and replace()
 * swaps every occurrence of that one name. A string with both "March" and "May" keeps "May"
 * unchanged.
 */
fun String.monthConverter(context: Context) : String {
    return when {
        this.contains("January") -> {
            replace("January", context.getString(SecondaryResIds.january))
        }
        this.contains("February") -> {
            replace("February", context.getString(SecondaryResIds.february))
        }
        this.contains("March") -> {
            replace("March", context.getString(SecondaryResIds.march))
        }
        this.contains("April") -> {
            replace("April", context.getString(SecondaryResIds.april))
        }
        this.contains("May") -> {
            replace("May", context.getString(SecondaryResIds.may))
        }
        this.contains("June") -> {
            replace("June", context.getString(SecondaryResIds.june))
        }
        this.contains("July") -> {
            replace("July", context.getString(SecondaryResIds.july))
        }
        this.contains("August") -> {
            replace("August", context.getString(SecondaryResIds.august))
        }
        this.contains("September") -> {
            replace("September", context.getString(SecondaryResIds.september))
        }
        this.contains("October") -> {
            replace("October", context.getString(SecondaryResIds.october))
        }
        this.contains("November") -> {
            replace("November", context.getString(SecondaryResIds.november))
        }
        this.contains("December") -> {
            replace("December", context.getString(SecondaryResIds.december))
        }
        else -> {
            this
        }
    }

}

/**
 * Matching is exact and case-sensitive; "LYRA" and "lyra-admin" share a colour, and any other
 * value, such as the "no" used by setBorderColor, gets the default border colour.
 */
infix fun Context.getBorderColor(brand: String): Int {
    return when (brand) {
        "LYRA", "lyra-admin" -> ContextCompat.getColor(this, ColorRes.lyraBorder)
        "BNK48" -> ContextCompat.getColor(this, ColorRes.bnk48Border)
        "CGM48" -> ContextCompat.getColor(this, ColorRes.cgm48Border)
        else -> {ContextCompat.getColor(this, ColorRes.defaultBorder)}
    }
}

/**
 * Same brand lookup as getBorderColor, with banner colours and without the LYRA case.
 */
infix fun Context.getBorderColorBanner(brand: String): Int {
    return when (brand) {
        "BNK48" -> ContextCompat.getColor(this, ColorRes.bnk48Banner)
        "CGM48" -> ContextCompat.getColor(this, ColorRes.cgm48Banner)
        else -> {ContextCompat.getColor(this, ColorRes.defaultBanner)}
    }
}

/**
 * Both ends are included: 3..5 gives nextInt(3) + 3, so 3, 4 or 5. An empty range such as 5..3
 * makes nextInt receive a non-positive bound and throw IllegalArgumentException.
 */
fun IntRange.random(): Int = Random().nextInt(endInclusive + 1 - start) + start

/**
 * Crops only when the list is longer than to; otherwise it returns a full copy and ignores from.
 * For 10 items, cropList(2, 5) gives items 2 to 4, while for exactly 5 items it gives all five.
 */
fun <E> List<E>.cropList(from: Int, to: Int): List<E> {
    val list = emptyList<E>() + this
    val crop = list.let {
        if (it.size > to) {
            it
        } else {
            null
        }
    }?.subList(from, to)

    return crop ?: list
}

/**
 * Treats the string as a path and deletes the file, or the whole directory tree, only when it
 * exists.
 */
fun String.deleteFileFromDir() {
    val file = File(this)
    if (file.exists()) {
        file.deleteRecursively()
    }
}

/**
 * Unwraps only when both tags are present, removing the first "<p>" and one trailing "</p>":
 * "<p>a</p><p>b</p>" becomes "a</p><p>b".
 */
fun String.replaceTagP(): String? {
    return if (startsWith("<p>") && endsWith("</p>")) {
        replaceFirst("<p>", "").removeSuffix("</p>")
    } else {
        this
    }
}

/**
 * Runs the block with t, recording and swallowing any Exception; Errors still propagate. The
 * receiver is not read and only makes the call available from any object.
 */
fun <T> Any.safeRun(t: T? = null, function: (T?) -> Unit) {
    try {
        function.invoke(t)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * The no-argument form follows the same rule: exceptions are recorded to Crashlytics and execution
 * continues after the call.
 */
fun Any.safeRun(function: () -> Unit) {
    try {
        function.invoke()
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

@JvmName("getParcelableCompatUntyped")
fun Bundle.getParcelableCompat(key: String): Parcelable? = getParcelableCompat<Parcelable>(key)

/**
 * From API 33 the typed getParcelable checks the stored class against T; earlier versions use the
 * deprecated untyped call. The untyped overload above delegates here with T = Parcelable.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getParcelable<T>(key)
    }
    return data as T?
}

/**
 * Non-reified variant for callers that hold a Class object instead of a type parameter, with the
 * same API 33 split.
 */
fun <T: Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    this.getParcelable(key, clazz)
} else {
    @Suppress("DEPRECATION")
    this.getParcelable(key)
}

/**
 * Uses the fragment's context, so it must be called while the fragment is attached; a null context
 * fails when the intent is built.
 */
inline fun <reified T> Fragment.startActivityShortcut(bundle: Bundle? = null) {
    val intent = Intent(context, T::class.java)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}

/**
 * Setting the package restricts the send intent to that app, while the chooser still wraps it with
 * the given title.
 */
fun Context.shareIntentWithSocialMedia(text: String, title: String, application: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.`package`= application
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, title))
}

/**
 * Same as the Context version but launched for a result with request code 100.
 */
fun Activity.shareIntentWithSocialMedia(text: String, title: String, application: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.`package`= application
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
    sendIntent.type = "text/plain"
    startActivityForResult(Intent.createChooser(sendIntent, title), 100)
}

inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? {
    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableExtra<T>(key)
    }
    return data as T?
}

/**
 * Walks the ContextWrapper chain through baseContext until an AppCompatActivity is found. It
 * returns null for an application context or for a plain Activity that is not an
 * AppCompatActivity.
 */
fun View.getActivity(): AppCompatActivity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/** toTimeAgo in the receiver form that its callers use. */
@JvmName("toTimeAgoOf") fun Long.toTimeAgo(): String = toTimeAgo(this)

/**
 * Values under 10^12 are multiplied by 1000, so 1,500,000,000 becomes 1,500,000,000,000 ms, and
 * the difference from the current UTC time selects a phrase. A zero or negative time gives "".
 */
fun toTimeAgo(time: Long): String {
    var timeMillis = time
    // values below 10^12 are taken as seconds
    if (timeMillis < 1000000000000L) {
        timeMillis *= 1000
    }

    val now = DateTime.now(DateTimeZone.UTC).millis
    if (timeMillis <= 0) {
        return ""
    }

    // TODO: localize
    val diff = now - timeMillis
    // Thresholds, checked in order: 30 seconds gives "just now", 75 minutes gives "an hour ago", 3
    // hours gives "3 hours ago", 30 hours gives "yesterday" and 72 hours gives "3 days ago". Under
    // 50 minutes the count is in minutes, and a future time gives a negative diff, so it also
    // reads "just now".
    return when {
        diff < MINUTE_MILLIS -> "just now"
        diff < 2 * MINUTE_MILLIS -> "a minute ago"
        diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + " minutes ago"
        diff < 90 * MINUTE_MILLIS -> "an hour ago"
        diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + " hours ago"
        diff < 48 * HOUR_MILLIS -> "yesterday"
        else -> (diff / DAY_MILLIS).toString() + " days ago"
    }
}

/**
 * Keeps the receiver's calendar day, taken in the default time zone, but the time of day comes
 * from the current moment because withDate is applied to DateTime().
 */
fun Date.toDate(): DateTime = DateTime().withDate(LocalDate(this.time, DateTimeZone.forTimeZone(Calendar.getInstance().timeZone))).toLocalDateTime().toDateTime()

/**
 * Like Date.toDate, but the calendar day of the instant is taken in UTC; the Calendar overload
 * below does the same.
 */
fun Date.toLocalDate(): DateTime = DateTime().withDate(LocalDate(this.time, DateTimeZone.UTC)).toLocalDateTime().toDateTime()

fun Calendar.toLocalDate(): DateTime = DateTime().withDate(LocalDate(this.timeInMillis, DateTimeZone.UTC)).toLocalDateTime().toDateTime()

/**
 * Keeps the same instant and only expresses it in the UTC zone; the Calendar and Long overloads
 * work the same way.
 */
fun Date.toServerDate(): DateTime = DateTime().withMillis(this.time).toDateTime(DateTimeZone.UTC)

fun Calendar.toServerDate(): DateTime = DateTime().withMillis(this.timeInMillis).toDateTime(DateTimeZone.UTC)

/**
 * Parsing is delegated to DateTimeUtils.getDateFromString; toLocalDate passes the UTC zone id
 * while toDate and toServerDate pass null.
 */
fun String.toDate(): DateTime = DateTime().withMillis(DateTimeUtils.getDateFromString(this, null).time)

fun String.toLocalDate(): DateTime = DateTime().withMillis(DateTimeUtils.getDateFromString(this, DateTimeZone.UTC.id).time)

fun String.toServerDate(): DateTime = DateTime().withMillis(DateTimeUtils.getDateFromString(this, null).time).toDateTime(DateTimeZone.UTC)

/**
 * Unlike Date.toLocalDate, the day is taken in the default zone and the result keeps the current
 * time of day.
 */
fun Long.toLocalDate(): DateTime = DateTime().withDate(LocalDate(this, DateTimeZone.forTimeZone(Calendar.getInstance().timeZone)))

fun Long.toServerDate(): DateTime = DateTime().withMillis(this).toDateTime(DateTimeZone.UTC)

@Throws(ParseException::class)
fun String.toDateFormat(): String =
    DateTimeUtils.simpleFormatFromUTC(this, "\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 dd MMM yyyy")

@Throws(ParseException::class)
fun String.toDateFormat(format: String): String = DateTimeUtils.simpleFormatFromUTC(this, format)

fun String.toDateFormatJes(format: String): String = DateTimeUtils.simpleFormatFromUTCJesus(this, format)

@Throws(ParseException::class)
fun String.toDateFormatUTC(): String = DateTimeUtils.simpleFormatFromUTC(this)

fun DateTime.toDateFormat(dateFormat: String?): String =
    DateTimeUtils.getDateFormatted(this.millis, dateFormat ?: DateTimeUtils.DISPLAY_DATE_FORMAT, null)

fun DateTime.toDateFormatUTC(dateFormat: String?): String =
    DateTimeUtils.getDateFormatted(this.millis, dateFormat ?: DateTimeUtils.DISPLAY_DATE_FORMAT, DateTimeZone.UTC.id)

/**
 * Any amount of 1 or less, including 0, uses the singular, e.g. "0 ticket"; isTopic only switches
 * to the capitalised word.
 */
fun Long.ticketUnits(isTopic: Boolean): String =
    if (isTopic) {
        if (this > 1) "$this Tickets" else "$this Ticket"
    } else {
        if (this > 1) "$this tickets" else "$this ticket"
    }

/**
 * Pads to at least two integer digits, 5 giving "05". Grouping stays on, so 1234 becomes "1,234"
 * in a locale that groups with commas.
 */
fun Int.twoDigit(): String {
    val nf: NumberFormat = NumberFormat.getInstance()
    nf.minimumIntegerDigits = 2
    return nf.format(this)
}

fun Long.twoDigit(): String {
    val nf: NumberFormat = NumberFormat.getInstance()
    nf.minimumIntegerDigits = 2
    return nf.format(this)
}

fun Int.toNumberFormat(): String? = NumberUtils.getNumberFormat(this.toFloat())
fun Float.toNumberFormat(): String? = NumberUtils.getNumberFormat(this)
fun Long.toNumberFormat(): String? = NumberUtils.getNumberFormat(this.toFloat())
fun Double.toNumberFormat(): String? = NumberUtils.getNumberFormat(
    this.toFloat()
)

fun Int.toCurrencyNumberFormat(): String? = NumberUtils.getCurrencyNumberFormat(this.toFloat())
fun Float.toCurrencyNumberFormat(): String? = NumberUtils.getCurrencyNumberFormat(this)
fun Double.toCurrencyNumberFormat(): String? = NumberUtils.getCurrencyNumberFormat(
    this.toFloat()
)

fun Float.toTHBCurrencyFormat(): String? = "฿" + NumberUtils.getNumberFormat(this)

fun Double.toShopNumberFormat(): String? = NumberUtils.getShortNumberFormattedForShop(this)
fun Double.toShopNumberFormatV2(): String? = NumberUtils.getShortNumberFormattedForShopV2(this)

fun Int.toShortFormat(): String? = NumberUtils.getShortNumberFormatted(this.toFloat())
fun Float.toShortFormat(): String? = NumberUtils.getShortNumberFormatted(this)
fun Long.toShortFormat(): String? = NumberUtils.getShortNumberFormatted(this)
fun Short.toShortFormat(): String? = NumberUtils.getShortNumberFormatted(this.toFloat())
fun Double.toShortFormat(): String? = NumberUtils.getShortNumberFormatted(
    this.toFloat()
)

fun Long.toShortFormatForCookies(): String? = NumberUtils.getShortNumberFormattedForCookies(this)

fun Any.toJson(): String = Gson().toJson(this)

/**
 * Serialises to a tree first so arrays and objects both work; a value whose tree is neither, such
 * as a plain String, makes asJsonObject throw IllegalStateException.
 */
fun Any.toJsonObject(): String {
    val json = Gson().toJsonTree(this)
    return if (json.isJsonArray) {
        json.asJsonArray.toString()
    } else {
        json.asJsonObject.toString()
    }
}

/**
 * The receiver is a colour int used as the border colour of a circular rounding.
 */
fun Int.getRoundingParams(borderWidth: Float): RoundingParams = RoundingParams.asCircle().setBorder(this, borderWidth)

/**
 * Uses a 10-pixel border instead of 5; nothing changes when the member is not found or has no
 * brand.
 */
fun SimpleDraweeView.setBigBorderColor(context: Context, memberId: Long) {
    memberId.getMemberProfile()?.let { member ->
        member.brand?.let { brand ->
            hierarchy.setRoundingParams(
                context.getBorderColor(brand).getRoundingParams(10F)
            )
        }
    }
}

/**
 * Member id 0 takes the default colour through getBorderColor's else branch; any other id uses the
 * member's brand and leaves the view unchanged when there is no member or brand.
 */
fun SimpleDraweeView.setBorderColor(context: Context, memberId: Long) {
    if (memberId == 0L) {
        hierarchy.setRoundingParams(
            context.getBorderColor("no").getRoundingParams(5F)
        )
    } else {
        memberId.getMemberProfile()?.let { member ->
            member.brand?.let { brand ->
                hierarchy.setRoundingParams(
                    context.getBorderColor(brand).getRoundingParams(5F)
                )
            }
        }
    }

}

fun SimpleDraweeView.setBorderColor(context: Context, brand: String) {
    hierarchy.setRoundingParams(
        context.getBorderColor(brand).getRoundingParams(5F)
    )
}

fun SimpleDraweeView.setDefaultBorderColor(context: Context) {
    hierarchy.setRoundingParams(
        ContextCompat.getColor(context, ColorRes.defaultBorder).getRoundingParams(5F)
    )
}

/**
 * A null or empty URI returns at once and leaves the current image in place.
 */
fun SimpleDraweeView.setResizeImageURI(uri: String?) {
    if (uri.isNullOrEmpty()) return
    // The placeholder and fade are removed before the new request so the image swaps in without a
    // transition; ResizeOptions asks Fresco to decode around 520×520.
    hierarchy.setPlaceholderImage(null)
    hierarchy.setFadeDuration(0)
    val imageRequest = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(uri))
        .setResizeOptions(ResizeOptions(520, 520))
        .build()
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(controller)
        .build()
}

/**
 * Unlike the SimpleDraweeView version, a null URI is loaded as an empty one, the placeholder and
 * fade are kept, and the old controller is not passed in for reuse.
 */
fun WrapContentDraweeView.setResizeImageURI(uri: String?) {
    val imageRequest = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(uri.orEmpty()))
        .setResizeOptions(ResizeOptions(520, 520))
        .build()
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .build()
}

/**
 * Only null is rejected; the full-size image goes through BlurPostprocessor built with 30, reusing
 * the old controller.
 */
fun SimpleDraweeView.setResizeImageURIBlur(uri: String?) {
    if (uri == null) return
    val blurPostprocessor = BlurPostprocessor(context, 30)
    val imageRequest = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(uri))
        .setPostprocessor(blurPostprocessor)
        .build()
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(controller)
        .build() as PipelineDraweeController
}

/**
 * Also downsizes to around 130×130 before the blur and passes 90 to BlurPostprocessor.
 */
fun SimpleDraweeView.setResizeImageURIBlurMore(uri: String?) {
    if (uri == null) return
    val blurPostprocessor = BlurPostprocessor(context, 90)
    val imageRequest = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(uri))
        .setResizeOptions(ResizeOptions(130, 130))
        .setPostprocessor(blurPostprocessor)
        .build()
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(controller)
        .build() as PipelineDraweeController
}

/**
 * No null guard: a null URI becomes an empty one. The decode target is around 260×260, and the
 * very-small variant below uses 130×130.
 */
fun SimpleDraweeView.setResizeSmallImageURI(uri: String?) {
    val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(uri.orEmpty()))
            .setResizeOptions(ResizeOptions(260, 260))
            .build()
    controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .build()
}

fun SimpleDraweeView.setResizeVerySmallImageURI(uri: String?) {
    val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(uri.orEmpty()))
            .setResizeOptions(ResizeOptions(130, 130))
            .build()
    controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .build()
}

/**
 * Treats uri as a package name and returns true when its package info can be read; a missing
 * package or a runtime failure is recorded and gives false.
 */
fun Context.isAppInstalled(uri: String): Boolean {
    try {
        this.packageManager?.let {
            it.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        }
        return false
    } catch (e: PackageManager.NameNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        return false
    } catch (e: RuntimeException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        return false
    }

}

/**
 * Returns the first positive value among day, hour and minute, or 0: (0, 5, 30) gives 5. It is
 * meant to pair with showCampaignDateDescription, which chooses its unit with the same order.
 */
fun showCampaignDate(day: Long, hour: Long, minute: Long): Long {
    return when {
        day > 0 -> {
            day
        }

        hour > 0 -> {
            hour
        }

        minute > 0 -> {
            minute
        }
        else -> {
            0L
        }
    }
}

/**
 * Picks the unit with the same order as showCampaignDate and the plural above 1: (0, 5, 30) gives
 * "Hours to go" and (0, 1, 0) gives "Hour to go". When all are zero the text is "Day to go" beside
 * a count of 0.
 */
fun showCampaignDateDescription(day: Long, hour: Long, minute: Long): String {
    return when {
        day > 0 -> {
            if (day > 1) {
                "Days to go"
            } else {
                "Day to go"
            }
        }

        hour > 0 -> {
            if (hour > 1) {
                "Hours to go"
            } else {
                "Hour to go"
            }
        }

        minute > 0 -> {
            if (minute > 1) {
                "Mins to go"
            } else {
                "Min to go"
            }
        }
        else -> {
            "Day to go"
        }
    }
}

// The extensions above in the static form that their callers use (receiver first).
@JvmName("showToastOf") fun showToast(text: String, context: Context) = text.showToast(context)
@JvmName("containSpecialCharacterOf") fun containSpecialCharacter(text: String) = text.containSpecialCharacter()
@JvmName("capitalizedOf") fun capitalized(text: String) = text.capitalized()
@JvmName("getColorOf") fun getColor(colorId: Int, context: Context) = colorId.getColor(context)
@JvmName("isBNK48MemberOf") fun isBNK48Member(memberId: Long) = memberId.isBNK48Member()
@JvmName("isCGM48MemberOf") fun isCGM48Member(memberId: Long) = memberId.isCGM48Member()
@JvmName("getSeeMoreIndexOf") fun getSeeMoreIndex(text: String) = text.getSeeMoreIndex()
@JvmName("getListMentionIndexOf") fun getListMentionIndex(text: String) = text.getListMentionIndex()
@JvmName("getMemberProfileOf") fun getMemberProfile(memberId: Long) = memberId.getMemberProfile()
@JvmName("setAnalyticsEventTrackingAdsOf") fun setAnalyticsEventTrackingAds(context: Context, adsItem: AdsItems?, logEvent: String) =
    context.setAnalyticsEventTrackingAds(adsItem, logEvent)
@JvmName("deleteFileFromDirOf") fun deleteFileFromDir(path: String) = path.deleteFileFromDir()
@JvmName("getActivityOf") fun getActivity(view: View) = view.getActivity()
@JvmName("toDateFormatJesOf") fun toDateFormatJes(date: String, format: String) = date.toDateFormatJes(format)
@JvmName("ticketUnitsOf") fun ticketUnits(amount: Long, isTopic: Boolean) = amount.ticketUnits(isTopic)
@JvmName("toJsonOf") fun toJson(value: Any) = value.toJson()
@JvmName("getRoundingParamsOf") fun getRoundingParams(color: Int, borderWidth: Float) = color.getRoundingParams(borderWidth)
@JvmName("setResizeImageURIOf") fun setResizeImageURI(view: WrapContentDraweeView, uri: String?) = view.setResizeImageURI(uri)
@JvmName("setResizeSmallImageURIOf") fun setResizeSmallImageURI(view: SimpleDraweeView, uri: String?) = view.setResizeSmallImageURI(uri)
@JvmName("setResizeVerySmallImageURIOf") fun setResizeVerySmallImageURI(view: SimpleDraweeView, uri: String?) =
    view.setResizeVerySmallImageURI(uri)
@JvmName("isAppInstalledOf") fun isAppInstalled(context: Context, uri: String) = context.isAppInstalled(uri)
@JvmName("formatStringOf") fun formatString(format: String, value: String) = format.formatString(value)
/**
 * The wrapper passes the caller's list straight through, so matched ids are removed from it just
 * as with the extension.
 */
@JvmName("getListMemberMentionIdOf") fun getListMemberMentionId(text: String, currentMatchIdList: ArrayList<Long>) =
    text.getListMemberMentionId(currentMatchIdList)
@JvmName("isMentionAtOf") fun isMentionAt(index: Int, indexList: ArrayList<IntArray>) = index.isMentionAt(indexList)
@JvmName("LazyArgumentsOf") fun <T> LazyArguments(fragment: Fragment, key: String) = fragment.LazyArguments<T>(key)
/**
 * The three overloads share one JVM name, which works because their parameter types differ; the
 * same holds for the other repeated names below.
 */
@JvmName("toPXOf") fun toPX(value: Int, context: Context) = value.toPX(context)
@JvmName("toPXOf") fun toPX(value: Float, context: Context) = value.toPX(context)
@JvmName("toPXOf") fun toPX(value: Double, context: Context) = value.toPX(context)
@JvmName("toNumberFormatOf") fun toNumberFormat(value: Int) = value.toNumberFormat()
@JvmName("toNumberFormatOf") fun toNumberFormat(value: Float) = value.toNumberFormat()
@JvmName("toNumberFormatOf") fun toNumberFormat(value: Long) = value.toNumberFormat()
@JvmName("toNumberFormatOf") fun toNumberFormat(value: Double) = value.toNumberFormat()
@JvmName("toShortFormatOf") fun toShortFormat(value: Int) = value.toShortFormat()
@JvmName("toShortFormatOf") fun toShortFormat(value: Float) = value.toShortFormat()
@JvmName("toShortFormatOf") fun toShortFormat(value: Long) = value.toShortFormat()
/**
 * The String overload parses through DateTimeUtils, while the Date overload keeps the calendar day
 * and takes the current time of day.
 */
@JvmName("toDateOf") fun toDate(date: Date) = date.toDate()
@JvmName("toDateOf") fun toDate(date: String) = date.toDate()
@JvmName("toLocalDateOf") fun toLocalDate(date: Date) = date.toLocalDate()
@JvmName("toLocalDateOf") fun toLocalDate(date: Calendar) = date.toLocalDate()
@JvmName("toLocalDateOf") fun toLocalDate(date: String) = date.toLocalDate()
@JvmName("toLocalDateOf") fun toLocalDate(time: Long) = time.toLocalDate()
@JvmName("toServerDateOf") fun toServerDate(date: Date) = date.toServerDate()
@JvmName("toServerDateOf") fun toServerDate(date: Calendar) = date.toServerDate()
@JvmName("toServerDateOf") fun toServerDate(date: String) = date.toServerDate()
@JvmName("toServerDateOf") fun toServerDate(time: Long) = time.toServerDate()
@JvmName("setBorderColorOf") fun setBorderColor(view: SimpleDraweeView, context: Context, memberId: Long) =
    view.setBorderColor(context, memberId)
@JvmName("setBorderColorOf") fun setBorderColor(view: SimpleDraweeView, context: Context, brand: String) =
    view.setBorderColor(context, brand)
@JvmName("shareIntentOf") fun shareIntent(context: Context, text: String, title: String) = context.shareIntent(text, title)
@JvmName("shareIntentWithSocialMediaOf") fun shareIntentWithSocialMedia(activity: Activity, text: String, title: String, application: String) =
    activity.shareIntentWithSocialMedia(text, title, application)
