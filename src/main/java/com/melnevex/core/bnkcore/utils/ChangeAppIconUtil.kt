/*
 * Keeps a fixed table of icon ids with matching component class names, and switches the launcher
 * icon by disabling every listed component and then enabling one of them. changeIcon is the entry
 * point: it compares the requested id with the value UserManager reports as current, then calls
 * setDefaultIcon, calls setIcon or does nothing. Both setters call disableAll first, so when they
 * finish the chosen component is the only one in the list that is enabled. setIcon then sends the
 * install-shortcut broadcast to BNK48SplashScreen.
 */
package com.melnevex.core.bnkcore.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.melnevex.core.bnkcore.BNK48SplashScreen
import com.melnevex.core.bnkcore.controllers.UserManager

/**
 * Switches the launcher icon by enabling one "app.syvevik.<className>" component and
 * disabling the rest. The state is set through PackageManager and stays in place after the app
 * restarts.
 */
class ChangeAppIconUtil(val context: Context) {

    /**
     * disableAll only touches components listed here, so any component that should be switchable
     * must appear in this list. An id that is not listed, such as member-17 or member-100, matches
     * nothing in setIcon. The className of the default entry is the same name that setDefaultIcon
     * enables by hand.
     */
    val memberIdList = listOf(
        IconModel("default", "DefaultIcon"),
        IconModel("member-1", "Member1"),
        IconModel("member-2", "Member2"),
        IconModel("member-3", "Member3"),
        IconModel("member-4", "Member4"),
        IconModel("member-5", "Member5"),
        IconModel("member-6", "Member6"),
        IconModel("member-7", "Member7"),
        IconModel("member-8", "Member8"),
        IconModel("member-9", "Member9"),
        IconModel("member-10", "Member10"),
        IconModel("member-11", "Member11"),
        IconModel("member-12", "Member12"),
        IconModel("member-13", "Member13"),
        IconModel("member-14", "Member14"),
        IconModel("member-15", "Member15"),
        IconModel("member-16", "Member16"),
        IconModel("member-18", "Member18"),
        IconModel("member-19", "Member19"),
        IconModel("member-20", "Member20"),
        IconModel("member-21", "Member21"),
        IconModel("member-22", "Member22"),
        IconModel("member-23", "Member23"),
        IconModel("member-24", "Member24"),
        IconModel("member-25", "Member25"),
        IconModel("member-26", "Member26"),
        IconModel("member-27", "Member27"),
        IconModel("member-28", "Member28"),
        IconModel("member-29", "Member29"),
        IconModel("member-30", "Member30"),
        IconModel("member-31", "Member31"),
        IconModel("member-32", "Member32"),
        IconModel("member-33", "Member33"),
        IconModel("member-34", "Member34"),
        IconModel("member-35", "Member35"),
        IconModel("member-36", "Member36"),
        IconModel("member-37", "Member37"),
        IconModel("member-38", "Member38"),
        IconModel("member-39", "Member39"),
        IconModel("member-40", "Member40"),
        IconModel("member-41", "Member41"),
        IconModel("member-42", "Member42"),
        IconModel("member-43", "Member43"),
        IconModel("member-44", "Member44"),
        IconModel("member-45", "Member45"),
        IconModel("member-46", "Member46"),
        IconModel("member-47", "Member47"),
        IconModel("member-48", "Member48"),
        IconModel("member-49", "Member49"),
        IconModel("member-50", "Member50"),
        IconModel("member-51", "Member51"),
        IconModel("member-52", "Member52"),
        IconModel("member-53", "Member53"),
        IconModel("member-54", "Member54"),
        IconModel("member-55", "Member55"),
        IconModel("member-56", "Member56"),
        IconModel("member-57", "Member57"),
        IconModel("member-58", "Member58"),
        IconModel("member-59", "Member59"),
        IconModel("member-60", "Member60"),
        IconModel("member-61", "Member61"),
        IconModel("member-62", "Member62"),
        IconModel("member-63", "Member63"),
        IconModel("member-64", "Member64"),
        IconModel("member-65", "Member65"),
        IconModel("member-66", "Member66"),
        IconModel("member-67", "Member67"),
        IconModel("member-68", "Member68"),
        IconModel("member-69", "Member69"),
        IconModel("member-70", "Member70"),
        IconModel("member-71", "Member71"),
        IconModel("member-72", "Member72"),
        IconModel("member-73", "Member73"),
        IconModel("member-74", "Member74"),
        IconModel("member-75", "Member75"),
        IconModel("member-78", "Member78"),
        IconModel("member-79", "Member79"),
        IconModel("member-80", "Member80"),
        IconModel("member-81", "Member81"),
        IconModel("member-82", "Member82"),
        IconModel("member-83", "Member83"),
        IconModel("member-84", "Member84"),
        IconModel("member-85", "Member85"),
        IconModel("member-86", "Member86"),
        IconModel("member-87", "Member87"),
        IconModel("member-88", "Member88"),
        IconModel("member-89", "Member89"),
        IconModel("member-90", "Member90"),
        IconModel("member-91", "Member91"),
        IconModel("member-92", "Member92"),
        IconModel("member-93", "Member93"),
        IconModel("member-94", "Member94"),
        IconModel("member-95", "Member95"),
        IconModel("member-96", "Member96"),
        IconModel("member-103", "Member103"),
        IconModel("member-104", "Member104"),
        IconModel("member-105", "Member105"),
        IconModel("member-106", "Member106"),
        IconModel("member-107", "Member107"),
        IconModel("member-108", "Member108"),
        IconModel("member-109", "Member109"),
        IconModel("member-110", "Member110"),
        IconModel("member-111", "Member111"),
        IconModel("member-112", "Member112"),
        IconModel("member-113", "Member113"),
        IconModel("member-114", "Member114"),
        IconModel("member-115", "Member115"),
        IconModel("member-116", "Member116"),
        IconModel("member-117", "Member117"),
        IconModel("member-118", "Member118"),
        IconModel("member-119", "Member119"),
        IconModel("member-120", "Member120"),
        IconModel("member-122", "Member122"),
        IconModel("member-123", "Member123"),
        IconModel("member-124", "Member124"),
        IconModel("member-125", "Member125"),
        IconModel("member-126", "Member126"),
        IconModel("member-127", "Member127"),
        IconModel("member-128", "Member128"),
        IconModel("member-129", "Member129"),
        IconModel("member-130", "Member130"),
        IconModel("member-131", "Member131"),
        IconModel("member-132", "Member132"),
        IconModel("member-133", "Member133"),
        IconModel("member-134", "Member134"),
        IconModel("member-135", "Member135"),
        IconModel("member-136", "Member136"),
        IconModel("member-137", "Member137"),
        IconModel("member-138", "Member138"),
        IconModel("member-139", "Member139"),
        IconModel("member-140", "Member140"),
        IconModel("member-141", "Member141"),
        IconModel("member-142", "Member142"),
        IconModel("member-143", "Member143"),
        IconModel("member-144", "Member144"),
        IconModel("member-145", "Member145"),
        IconModel("member-146", "Member146"),
        IconModel("member-147", "Member147"),
        IconModel("member-148", "Member148"),
        IconModel("member-149", "Member149"),
        IconModel("member-150", "Member150"),
        IconModel("member-151", "Member151"),
        IconModel("member-152", "Member152"),
        IconModel("member-153", "Member153"),
        IconModel("member-154", "Member154"),
        IconModel("member-155", "Member155"),
        IconModel("member-156", "Member156"),
        IconModel("member-157", "Member157"),
        IconModel("member-158", "Member158"),
        IconModel("member-159", "Member159"),
        IconModel("member-160", "Member160"),
        IconModel("member-161", "Member161"),
        IconModel("member-162", "Member162")
    )

    /**
     * The property getter already has the JVM name getMemberIdList, so this function needs a
     * different JVM name to avoid a signature clash. Java callers see it as memberIdListOf.
     */
    @JvmName("memberIdListOf") fun getMemberIdList() = memberIdList

    private fun sendInstallShortCut() {
        // Intent(context, class) makes the broadcast explicit: it is addressed to
        // BNK48SplashScreen in this app and carries the launcher's install-shortcut action string.
        context.sendBroadcast(Intent(context, BNK48SplashScreen::class.java).apply {
            action = "com.android.launcher.action.INSTALL_SHORTCUT"
        })
    }

    private fun sendUninstallShortCut() {
        context.sendBroadcast(Intent(context, BNK48SplashScreen::class.java).apply {
            action = "com.android.launcher.action.UNINSTALL_SHORTCUT"
        })
    }


    /**
     * Enables DefaultIcon by its fixed component name instead of looking it up in memberIdList.
     */
    private fun setDefaultIcon() {
        // Disabling everything first means DefaultIcon is the only listed component left enabled
        // once the next call completes.
        disableAll()
        context.packageManager
            .setComponentEnabledSetting(
                ComponentName(
                    AppInfoUtils.getInstance().APPLICATION_ID,
                    "app.syvevik.DefaultIcon"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

    }

    /**
     * Matches iconName against id, not against className. For "member-5" the enabled component is
     * app.syvevik.Member5, under the application id taken from AppInfoUtils.
     */
    private fun setIcon(iconName: String) {
        // When no id matches, the apply block is skipped and no component changes state.
        memberIdList.firstOrNull { it.id == iconName }?.apply {
            disableAll()
            context.packageManager
                .setComponentEnabledSetting(
                    ComponentName(
                        AppInfoUtils.getInstance().APPLICATION_ID,
                        "app.syvevik.$className"
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
        }
        // Runs after the lookup whether or not a match was found.
        sendInstallShortCut()
    }

    fun changeIcon(iconName: String?) {

        // Branch order matters. "default" is tested before the current check, so asking for the
        // default applies it again even when it is already current.
        when {
            iconName == "default" -> {
                setDefaultIcon()
            }
            // A null iconName ends here when current is also null. When current is not null, a
            // null request passes every branch and nothing happens. changeIcon never writes the
            // new id back, so current keeps returning whatever UserManager gives.
            current == iconName -> {
                return
            }
            iconName != null -> {
                setIcon(iconName)
            }
        }
    }

    /**
     * Marks every listed component disabled, DefaultIcon included, so calling this alone leaves no
     * listed component enabled. DONT_KILL_APP asks PackageManager not to stop the running app on
     * each change.
     */
    fun disableAll() {
        memberIdList.forEach {
            context.packageManager
                .setComponentEnabledSetting(
                    ComponentName(
                        AppInfoUtils.getInstance().APPLICATION_ID,
                        "app.syvevik.${it.className}"
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
        }
    }

    /**
     * Read from UserManager on every access. changeIcon uses it to skip a request for the icon
     * already reported.
     */
    val current: String?
        get() = UserManager.INSTANCE.getIcon()

    /**
     * id is the value given to changeIcon. className is appended to "app.syvevik." to build
     * the component name.
     */
    data class IconModel(
        val id: String,
        val className: String
    )
}
