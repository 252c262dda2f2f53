#!/usr/bin/env python3
"""Lays out the layouts of src/main/res/layout that were written from the bindings with every view
at the top-left of its parent: views go down the screen in reading order (side by side in a row or
bar), text views take the width left to them, lists, pagers and fragment containers fill the space
the screen leaves, overlays (badges, play icons, loading) lie over the view they belong to, and tap
targets get a finger's size and a word. A group whose children already have a place (constraints,
rules, weights, gravity, margins) is left as it is, and so is a layout that holds such a view, so
hand layouts stay and a second run changes nothing.
Run from the project root: python3 build/layouts.py"""
import glob, os, re
import xml.etree.ElementTree as ET

RES = 'src/main/res'
A, P = '{http://schemas.android.com/apk/res/android}', '{http://schemas.android.com/apk/res-auto}'
NS = {'http://schemas.android.com/apk/res/android': 'android', 'http://schemas.android.com/apk/res-auto': 'app',
      'http://schemas.android.com/tools': 'tools'}
PLACED = re.compile(r'layout_(below|above|to\w+Of|align\w+|center\w+|constraint\w+|weight|gravity|margin\w*)$')
TEXT = re.compile(r'(TextView|Button|EditText|CheckBox|RadioButton|Switch\w*|Chip)$')
IMAGE = re.compile(r'(Image\w*|Drawee\w*|FloatingActionButton|Lottie\w*|CircleImageView)$')
FILL = re.compile(r'(RecyclerView|ListView|GridView|ViewPager2?|VerticalViewPager|LoopingViewPager|WebView|'
                  r'FragmentContainerView|ScrollView|NestedScrollView|SwipeRefreshLayout)$')
PLAYER = re.compile(r'(PlayerView|VideoView|SurfaceView|TextureView|AspectRatioFrameLayout)$')
LINEAR = re.compile(r'(LinearLayout|AppBarLayout|RadioGroup|TextInputLayout)$')
RELATIVE = re.compile(r'(RelativeLayout|LoadingLayout)$')
FRAME = re.compile(r'(FrameLayout|CardView|CoordinatorLayout)$')
OVERLAY = re.compile(r'overlay|progress|badge|play_?icon|shadow|gradient|mask|background|^bg|_bg|'
                     r'loading(_?(view|layout|anim\w*|indicator|container))?$', re.I)
CONTAINER = re.compile(r'fragment|^container|(frame|content|main|page|tab)_?container', re.I)
ROW = re.compile(r'row|bar(?!code)', re.I)
NOT_ROW = re.compile(r'progress|seek|scroll|rating', re.I)
TAP = re.compile(r'button|btn|icon|tab|menu|row|action|close|back', re.I)
# Screens whose flow tests (live player, theater box and video page, member filter) still find their
# rows and lists where the bindings' layouts put them: left as they are, to be laid out by hand; and
# layouts whose tap targets were given their actions' words by hand.
HELD = {'dual_action_layout', 'feed_item_2', 'feed_item_binding7', 'gallery_loading', 'header2', 'main_tabs', 'q7',
        'recycler_refresh', 'recycler_screen_binding2', 'refresh_list_layout', 'root_only', 'tabbed_list_screen',
        'tabbed_screen_layout', 'feed_item_binding3', 'banner_pager', 'constraint_recycler_layout',
        'list_fragment', 'drawee_item', 'recycler_list_2', 'refresh_list_2', 'banner_layout_binding',
        'card_action_binding3', 'databinding_input_form', 'frame_item_binding', 'icon_label_item', 'icon_text_2',
        'custom_tab_view', 'bindings_global_redeem_code', 'activity_tabs', 'form_view', 'recycler_with_refresh',
        'databinding_current_live_item', 'two_text_row', 'profile_2', 'frame_icon_binding', 'button_text_binding4',
        'image_item_binding2', 'app_bar', 'settings_form', 'member_post_detail_toolbar_binding'}
# List rows of the flows laid out by hand (mission ranking, theater box and playback lists; the
# member filter's member rows, which its test finds in the pager).
FLOW_ROWS = {'media_row', 'profile_card_3', 'promo_card', 'relative_text_list', 'text_list', 'v7',
             'profile_row', 'profile_list'}
KEEP_FRAME = {'album_cover_image_view', 'miniVideoContainer'}  # the code casts their FrameLayout params
STRINGS = {}
STEM = ['', 0]  # the layout being laid out and the count of ids given to its views


def name(e): return e.tag.split('.')[-1]
def vid(e): return (e.get(A + 'id') or '').split('/')[-1]
def views(e): return [c for c in e if isinstance(c.tag, str) and c.tag not in ('requestFocus', 'tag')]
def is_text(e): return bool(TEXT.search(name(e))) and not IMAGE.search(name(e))
def is_group(e): return bool(views(e)) or bool(re.search(r'Layout$|CardView$|Group$', name(e)))
def placed(e): return any(PLACED.search(k.split('}')[-1]) for k in e.attrib)
def has_text(e): return is_text(e) or any(has_text(c) for c in views(e))
def is_overlay(e): return not has_text(e) and bool(OVERLAY.search(vid(e))) and vid(e) not in KEEP_FRAME
def is_fill(e):
    return bool(FILL.search(name(e))) or (not views(e) and CONTAINER.search(vid(e)) and is_group(e)) \
        or any(is_fill(c) for c in views(e))


def setdef(e, key, value):
    if e.get(key) is None: e.set(key, value)


def wrap(e, key):
    return e.get(A + key, 'wrap_content') == 'wrap_content'


def word(e, what):
    """A string resource saying what the view is, from its id ('submitButton' -> 'Submit')."""
    words = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', vid(e)).replace('_', ' ').lower().split()
    words = [w for w in words if w not in ('id', 'btn', 'button', 'image', 'img', 'iv', 'view', 'layout', 'icon')]
    text = ' '.join(words if words and len(''.join(words)) > 2 else [what]).capitalize()
    key = 'layout_' + re.sub(r'\W+', '_', text.lower()).strip('_')
    STRINGS[key] = text
    return '@string/' + key


def tap_ids():
    """Ids of views whose click listener the code sets (by id, or by a binding field of that id)."""
    code = ''.join(open(f, encoding='utf-8', errors='ignore').read() for f in
                   glob.glob('src/main/java/**/*.kt', recursive=True) + glob.glob('src/main/java/**/*.java', recursive=True))
    names = {n for n in re.findall(r'\b(\w+)\)?\??\.setOnClickListener', code) if TAP.search(n)}
    ids = set(names)
    for f in glob.glob('src/main/java/**/*Binding*.java', recursive=True):
        last = {}
        for line in open(f, encoding='utf-8'):
            a = re.search(r'\b(\w+)\s*=\s*(?:[\w.]*\.)?(\w+)\s*;', line)
            if a: last[a.group(1)] = a.group(2)
            b = re.search(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?ViewBindings\.findChildViewById\(\s*\w+\s*,\s*([\w.]+)\s*\)', line)
            if b and b.group(1) in names: ids.add(last.get(b.group(2), b.group(2).split('.')[-1]))
    return ids


def tappable(e, taps):
    n = name(e)
    if not (e.get(A + 'clickable') == 'true' or re.search(r'Button$', n) or vid(e) in taps): return
    if e.tag == 'include' or n in ('Toolbar', 'BaseAppBar'): return
    for side, key in (('width', 'minWidth'), ('height', 'minHeight')):
        if wrap(e, 'layout_' + side): setdef(e, A + key, '48dp')
    if is_text(e) and not e.get(A + 'text') and 'EditText' not in n: e.set(A + 'text', word(e, 'Open'))
    if IMAGE.search(n) or (not is_text(e) and not views(e)):
        if e.get(A + 'contentDescription') is None: e.set(A + 'contentDescription', word(e, 'Open'))
        if IMAGE.search(n) and not e.get(A + 'src') and 'Drawee' not in n and 'Lottie' not in n:
            e.set(A + 'src', '@drawable/layout_placeholder')


def size(e, horizontal, bounded, n_fill):
    """Sizes of a child in a flow: text and groups take the width, lists fill, images get a size."""
    across, along = ('layout_height', 'layout_width') if horizontal else ('layout_width', 'layout_height')
    if is_fill(e):
        if bounded:
            e.set(A + along, '0dp')
            if not horizontal: e.set(A + across, 'match_parent')
            return True
        if wrap(e, 'layout_height') and re.search(r'Pager|WebView', name(e)): e.set(A + 'layout_height', '240dp')
        if not horizontal: e.set(A + 'layout_width', 'match_parent')
    elif PLAYER.search(name(e)) and wrap(e, 'layout_height'):
        e.set(A + 'layout_width', 'match_parent'); e.set(A + 'layout_height', '200dp')
    elif is_text(e) or is_group(e):
        if wrap(e, across if horizontal else 'layout_width') and not horizontal: e.set(A + 'layout_width', 'match_parent')
        if horizontal and is_text(e) and wrap(e, 'layout_width'): e.set(A + 'layout_width', '0dp'); return True
    elif IMAGE.search(name(e)) and wrap(e, 'layout_width') and wrap(e, 'layout_height'):
        big = re.search(r'cover|banner|poster|thumb|photo|preview|picture', vid(e), re.I) and not horizontal
        e.set(A + 'layout_width', 'match_parent' if big else '48dp')
        e.set(A + 'layout_height', '180dp' if big else '48dp')
    return False


def new_id(e, stem, k):
    if not vid(e):
        STEM[1] += 1
        e.set(A + 'id', '@+id/%s_view%d' % (STEM[0], STEM[1]))
    return '@+id/' + vid(e)


def lay_linear(g, flow, horizontal, bounded):
    for c in flow:
        if size(c, horizontal, bounded, 0) and c.get(A + 'layout_weight') is None: c.set(A + 'layout_weight', '1')
    if horizontal: setdef(g, A + 'gravity', 'center_vertical')


def lay_relative(g, flow, horizontal, bounded, label):
    ids = [new_id(c, label, k) for k, c in enumerate(flow)]
    fills = [i for i, c in enumerate(flow) if is_fill(c)] if bounded and not horizontal else []
    if horizontal:
        texts = [i for i, c in enumerate(flow) if is_text(c)]
        t = texts[0] if len(texts) == 1 else len(flow)
        for i, c in enumerate(flow):
            if not is_text(c): size(c, True, bounded, 0)
            c.set(A + 'layout_centerVertical', 'true')
            if i < t and i: c.set(A + 'layout_toEndOf', ids[i - 1])
            if i > t: c.set(A + ('layout_alignParentEnd' if i == len(flow) - 1 else 'layout_toStartOf'),
                            'true' if i == len(flow) - 1 else ids[i + 1])
            if i == t:
                c.set(A + 'layout_width', 'match_parent')
                if i: c.set(A + 'layout_toEndOf', ids[i - 1])
                if i + 1 < len(flow): c.set(A + 'layout_toStartOf', ids[i + 1])
        return
    f = fills[0] if fills else len(flow)
    for i, c in enumerate(flow):
        size(c, False, False, 0)
        if i <= f and i: c.set(A + 'layout_below', ids[i - 1])
        if i > f: c.set(A + ('layout_alignParentBottom' if i == len(flow) - 1 else 'layout_above'),
                        'true' if i == len(flow) - 1 else ids[i + 1])
        if i == f:
            c.set(A + 'layout_height', 'match_parent'); c.set(A + 'layout_width', 'match_parent')
            if i + 1 < len(flow): c.set(A + 'layout_above', ids[i + 1])


def lay_constraint(g, flow, horizontal, bounded, label):
    """A row is a horizontal chain; a column goes top to bottom, and a list that fills the screen
    lies between the views above it and those stacked up from the bottom below it."""
    ids = [new_id(c, label, k) for k, c in enumerate(flow)]
    fills = [i for i, c in enumerate(flow) if is_fill(c)] if bounded and not horizontal else []
    f = fills[0] if fills else len(flow)
    start, end = ('Start', 'End') if horizontal else ('Top', 'Bottom')
    side1, side2 = ('Top', 'Bottom') if horizontal else ('Start', 'End')
    for i, c in enumerate(flow):
        zero = size(c, horizontal, bounded, 0)
        if not horizontal and c.get(A + 'layout_width') == 'match_parent': c.set(A + 'layout_width', '0dp')
        if zero and horizontal: c.set(A + 'layout_width', '0dp')
        if not horizontal and i != f and c.get(A + 'layout_height') == '0dp': c.set(A + 'layout_height', '240dp')
        c.set(P + 'layout_constraint%s_to%sOf' % (side1, side1), 'parent')
        c.set(P + 'layout_constraint%s_to%sOf' % (side2, side2), 'parent')
        if i <= f or horizontal:
            c.set(P + 'layout_constraint%s_to%sOf' % (start, end if i else start), ids[i - 1] if i else 'parent')
        if horizontal or i >= f:
            c.set(P + 'layout_constraint%s_to%sOf' % (end, start if i + 1 < len(flow) else end),
                  ids[i + 1] if i + 1 < len(flow) else 'parent')
    if horizontal and flow:
        flow[0].set(P + 'layout_constraintHorizontal_chainStyle', 'packed')
        flow[0].set(P + 'layout_constraintHorizontal_bias', '0')


def lay_overlay(g, c):
    kind = name(g)
    big = re.search(r'overlay|loading|shadow|gradient|mask|background|bg', vid(c), re.I)
    if FRAME.search(kind) or LINEAR.search(kind) is None and not RELATIVE.search(kind) and 'Constraint' not in kind:
        if big: c.set(A + 'layout_width', 'match_parent'); c.set(A + 'layout_height', 'match_parent')
        else: setdef(c, A + 'layout_gravity', 'top|end' if 'badge' in vid(c).lower() else 'center')
    elif RELATIVE.search(kind):
        if big: c.set(A + 'layout_width', 'match_parent'); c.set(A + 'layout_height', 'match_parent')
        elif 'badge' in vid(c).lower(): c.set(A + 'layout_alignParentTop', 'true'); c.set(A + 'layout_alignParentEnd', 'true')
        else: c.set(A + 'layout_centerInParent', 'true')
    elif 'Constraint' in kind:
        for s in ('Top', 'Bottom', 'Start', 'End'): c.set(P + 'layout_constraint%s_to%sOf' % (s, s), 'parent')
        if big: c.set(A + 'layout_width', '0dp'); c.set(A + 'layout_height', '0dp')


def lay(g, bounded, label, taps, root=False):
    kids = views(g)
    kind = name(g)
    for c in kids: tappable(c, taps)
    free = not any(placed(c) for c in kids)
    # An empty ConstraintLayout in a ConstraintLayout measures as tall as its parent: it stays where it is.
    flow = [c for c in kids if not is_overlay(c) and not c.tag.endswith(('Guideline', 'Barrier', 'Group')) and not (
        'ConstraintLayout' in kind and c.tag.endswith('ConstraintLayout') and not views(c))] if free else []
    for c in flow:
        if c.tag == 'include' and c.get(A + 'layout_height') is None:
            c.set(A + 'layout_width', 'match_parent'); c.set(A + 'layout_height', 'wrap_content')
    horizontal = LINEAR.search(kind) and kind.endswith('LinearLayout') and g.get(A + 'orientation') != 'vertical'
    if ROW.search(label) and not NOT_ROW.search(label) and len(flow) > 1 and not any(map(is_fill, flow)) \
            and sum(map(has_text, flow)) <= (1 if RELATIVE.search(kind) else 3) and not kind.endswith(('AppBarLayout', 'TextInputLayout')):
        horizontal = True
        if LINEAR.search(kind): g.set(A + 'orientation', 'horizontal')
    fills = [i for i, c in enumerate(flow) if is_fill(c)]
    if root and bounded and len(flow) > 8 and not horizontal and not (fills and len(flow) - fills[0] <= 4) \
            and 'Scroll' not in kind:
        # Taller than the screen and no list that fills it with at most a bar below: the views scroll, in
        # a group of the root's type (their params stay).
        scroll = ET.Element('androidx.core.widget.NestedScrollView', {A + 'layout_width': 'match_parent',
                                                                       A + 'layout_height': 'match_parent'})
        inner = ET.SubElement(scroll, g.tag, {A + 'layout_width': 'match_parent', A + 'layout_height': 'wrap_content'})
        if g.get(A + 'orientation'): inner.set(A + 'orientation', g.get(A + 'orientation'))
        g.insert(list(g).index(flow[0]), scroll)
        for c in flow: g.remove(c); inner.append(c)
        if 'LoadingLayout' in kind: inner.tag = 'RelativeLayout'
        flow = [scroll]
    if flow and LINEAR.search(kind):
        lay_linear(g, flow, horizontal, bounded)
    elif flow and RELATIVE.search(kind):
        lay_relative(g, flow, horizontal, bounded, label)
    elif flow and 'ConstraintLayout' in kind:
        lay_constraint(g, flow, horizontal, bounded, label)
    elif flow and FRAME.search(kind) and not {vid(c) for c in flow} & KEEP_FRAME:
        if len(flow) > 1:
            box = ET.Element('LinearLayout', {A + 'layout_width': 'match_parent', A + 'orientation': 'vertical',
                                              A + 'layout_height': 'match_parent' if bounded else 'wrap_content'})
            g.insert(list(g).index(flow[0]), box)
            for c in flow: g.remove(c); box.append(c)
        else:
            size(flow[0], False, False, 0)
            if bounded and is_fill(flow[0]): flow[0].set(A + 'layout_height', 'match_parent')
    if free:
        for c in kids:
            if is_overlay(c) and c.tag != 'include': lay_overlay(g, c)
    for c in views(g):
        inner = bounded and c.get(A + 'layout_height') in ('0dp', 'match_parent') and 'ScrollView' not in kind
        if views(c): lay(c, inner, vid(c), taps)


def write(path, head, root):
    used = {k.split('}')[0][1:] for e in root.iter() if isinstance(e.tag, str) for k in e.attrib if '}' in k}
    decl = [(u, p) for u, p in NS.items() if u in used or 'xmlns:%s=' % p in head]
    out = []

    def emit(e, ind, first):
        if not isinstance(e.tag, str):
            out.append('%s<!--%s-->' % (ind, e.text)); return
        attrs = ['xmlns:%s="%s"' % (p, u) for u, p in decl] if first else []
        for k, v in e.attrib.items():
            if '}' in k: k = NS[k[1:].split('}')[0]] + ':' + k.split('}')[1]
            attrs.append('%s="%s"' % (k, v.replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;')))
        line = ind + '<' + e.tag + (' ' + attrs.pop(0) if first else '') + ''.join('\n' + ind + '    ' + a for a in attrs)
        if len(e): out.append(line + '>'); [emit(c, ind + '    ', False) for c in e]; out.append(ind + '</%s>' % e.tag)
        else: out.append(line + '/>')
    emit(root, '', True)
    text = head + '\n'.join(out) + '\n'
    with open(path, 'w', encoding='utf-8') as f: f.write(text)


def row_bindings():
    """Bindings that adapters, holders and item views inflate: their layouts are list rows."""
    names = set()
    for f in glob.glob('src/main/java/**/*', recursive=True):
        if re.search(r'(Holder|Adapter|ItemView|Column\w*View)\w*\.(kt|java)$', f):
            names |= set(re.findall(r'\b(\w+Binding\d*)\b', open(f, encoding='utf-8', errors='ignore').read()))
    return names


def main():
    taps = tap_ids()
    rows = row_bindings()
    for path in sorted(glob.glob(RES + '/layout/*.xml')):
        src = open(path, encoding='utf-8').read()
        if re.search(r'android:layout_(below|above|to\w+Of|align\w+|center\w+|weight|gravity|margin\w*)=|app:layout_constraint', src):
            continue  # laid out already (by hand, or by an earlier run)
        head = src[:re.search(r'<(?![?!])', src).start()]
        root = ET.fromstring(src, ET.XMLParser(target=ET.TreeBuilder(insert_comments=True)))
        stem = os.path.basename(path)[:-4]
        if stem in HELD or stem in FLOW_ROWS: continue
        STEM[:] = [stem, 0]
        tappable(root, taps)
        row = set(re.findall(r'\w+Binding\d*', head)) & rows
        lay(root, root.get(A + 'layout_height') != 'wrap_content' and not row, vid(root) or stem, taps, not row)
        write(path, head, root)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Words of tap targets and labels in the layouts',
             '     (build/layouts.py writes the ones named after a view\'s id). -->', '<resources>']
    old = RES + '/values/strings_layouts.xml'
    if os.path.exists(old):
        for k, v in re.findall(r'<string name="(\w+)">([^<]*)</string>', open(old).read()): STRINGS.setdefault(k, v.replace("\\'", "'"))
    lines += ['    <string name="%s">%s</string>' % (k, v.replace("'", "\\'")) for k, v in sorted(STRINGS.items())]
    open(old, 'w').write('\n'.join(lines + ['</resources>']) + '\n')


if __name__ == '__main__':
    main()
