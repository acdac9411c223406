#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $T/aar: their classes (and libs/*.jar) go into $T/classes for
# compiling and testing (test-only AARs' into $T/test-classes), their res/ to aapt. aapt v1 then packs
# the app's res (first, so it wins) and the AARs' res into $T/app.ap_ for Robolectric and writes the libraries' R classes under $T/generated-sources/r.
# The committed com.ky.transfer.R is used as it is: the build fails where aapt gives it other ids.
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
R=$T/generated-sources/r
rm -rf "$T/aars" "$R"
mkdir -p "$T/aars" "$T/classes" "$R"
S=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
        S+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# AARs that only the tests use (Robolectric's androidx.test) go to the test classes
mkdir -p "$T/test-classes"
for aar in "$T"/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    unzip -qo "$aar" classes.jar -d "$T/aars/test"
    unzip -qo "$T/aars/test/classes.jar" -d "$T/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
    -I "$FW" "${S[@]}" -F "$T/app.ap_" -J "$R"
python3 - "$R/com/ky/transfer/R.java" src/main/java/com/ky/transfer/R.java <<'PY'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m: cls = m.group(1)
        m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
        if m: out[(cls, m.group(1))] = int(m.group(2), 16)
    return out
made, kept = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f"R.{c}.{n}: committed {v:#x}, aapt {made.get((c, n), 0):#x}" for (c, n), v in kept.items() if made.get((c, n)) != v]
if bad:
    sys.exit("R.java disagrees with the resources:\n" + "\n".join(bad))
PY
rm "$R/com/ky/transfer/R.java"
