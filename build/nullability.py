"""A copy of a jar without the android.annotation nullability marks (NonNull, Nullable and their
Recently* forms), so that a compiler reads the jar as the build's Kotlin does with the pom's
-Xnullability-annotations=@android.annotation:ignore. build/prepare.py lists that copy of
android-all in target/classpath.txt. The marks are taken out of the annotation attributes of
classes, fields, methods and parameters; nothing else in a class file changes."""
import struct
import zipfile

MARKS = {b"Landroid/annotation/NonNull;", b"Landroid/annotation/Nullable;",
         b"Landroid/annotation/RecentlyNonNull;", b"Landroid/annotation/RecentlyNullable;"}
PLAIN = {b"RuntimeVisibleAnnotations", b"RuntimeInvisibleAnnotations"}
PARAMETERS = {b"RuntimeVisibleParameterAnnotations", b"RuntimeInvisibleParameterAnnotations"}
TYPES = {b"RuntimeVisibleTypeAnnotations", b"RuntimeInvisibleTypeAnnotations"}


def u2(d, p):
    return (d[p] << 8) | d[p + 1]


def u4(d, p):
    return struct.unpack_from(">I", d, p)[0]


def pack2(n):
    return struct.pack(">H", n)


def skip_value(d, p):
    tag = d[p]
    p += 1
    if tag in b"BCDFIJSZsc":
        return p + 2
    if tag == ord("e"):
        return p + 4
    if tag == ord("@"):
        return skip_annotation(d, p)
    if tag == ord("["):
        n = u2(d, p)
        p += 2
        for _ in range(n):
            p = skip_value(d, p)
        return p
    raise ValueError("bad element_value tag %r" % tag)


def skip_annotation(d, p):
    n = u2(d, p + 2)
    p += 4
    for _ in range(n):
        p = skip_value(d, p + 2)
    return p


def skip_target(d, p):
    """Skips a type annotation's target_info and type_path."""
    kind = d[p]
    p += 1
    if kind in (0x00, 0x01, 0x16):
        p += 1
    elif kind in (0x10, 0x11, 0x12, 0x17, 0x42, 0x43, 0x44, 0x45, 0x46):
        p += 2
    elif kind in (0x40, 0x41):
        p += 2 + 6 * u2(d, p)
    elif 0x47 <= kind <= 0x4B:
        p += 3
    elif kind not in (0x13, 0x14, 0x15):
        raise ValueError("bad target_type %x" % kind)
    return p + 1 + 2 * d[p]


def kept(d, p, marks, target):
    """The annotations of a table at p (u2 count, then each), without the marks; and its end."""
    n = u2(d, p)
    p += 2
    keep = []
    for _ in range(n):
        start = p
        if target:
            p = skip_target(d, p)
        mark = u2(d, p) in marks
        p = skip_annotation(d, p)
        if not mark:
            keep.append(d[start:p])
    return keep, p


def rewrite(name, body, marks):
    """The attribute's body without the marks, or None where nothing is left of it."""
    if name in PLAIN or name in TYPES:
        keep, _ = kept(body, 0, marks, name in TYPES)
        return pack2(len(keep)) + b"".join(keep) if keep else None
    if name in PARAMETERS:
        out, p = [body[:1]], 1
        for _ in range(body[0]):
            keep, p = kept(body, p, marks, False)
            out.append(pack2(len(keep)) + b"".join(keep))
        return b"".join(out)
    return body


def strip_class(d):
    if not any(m in d for m in MARKS):
        return d
    count, p, i, utf = u2(d, 8), 10, 1, {}
    while i < count:
        tag = d[p]
        if tag == 1:
            n = u2(d, p + 1)
            utf[i] = d[p + 3:p + 3 + n]
            p += 3 + n
        elif tag in (7, 8, 16, 19, 20):
            p += 3
        elif tag == 15:
            p += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            p += 5
        elif tag in (5, 6):
            p += 9
            i += 1
        else:
            raise ValueError("bad constant pool tag %d" % tag)
        i += 1
    marks = {k for k, v in utf.items() if v in MARKS}
    if not marks:
        return d
    p += 6
    p += 2 + 2 * u2(d, p)
    out = [d[:p]]

    def attributes(p):
        n = u2(d, p)
        p += 2
        keep = []
        for _ in range(n):
            name, size = u2(d, p), u4(d, p + 2)
            body = rewrite(utf.get(name), d[p + 6:p + 6 + size], marks)
            p += 6 + size
            if body is not None:
                keep.append(pack2(name) + struct.pack(">I", len(body)) + body)
        out.append(pack2(len(keep)))
        out.extend(keep)
        return p

    for _ in range(2):  # fields, then methods
        n = u2(d, p)
        out.append(d[p:p + 2])
        p += 2
        for _ in range(n):
            out.append(d[p:p + 6])
            p = attributes(p + 6)
    attributes(p)
    return b"".join(out)


def strip(src, dst):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename.endswith(".class"):
                data = strip_class(data)
            zout.writestr(info, data, compress_type=info.compress_type)
