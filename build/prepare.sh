#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build directory as $1:
#  - installs Debian's aapt and framework-res when they are missing;
#  - unpacks the AARs that Maven copied to $T/aars: classes.jar into $T/classes (Maven leaves AARs
#    off the class path), res/ with the three rewrites that aapt 10 needs;
#  - copies src/main/java to $T/src, less the files listed in build/out-of-build.txt (or $2);
#  - runs aapt: R for com.wandou.plan.xczj and the extra packages, and resources.ap_ for Robolectric.
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T=${1:-$B/target}
OOB=${2:-$B/build/out-of-build.txt}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# Compiled classes are laid anew each build, so no class of a file now out of the build stays.
rm -rf $T/classes; mkdir -p $T/classes $T/aar-res
S=""; P=""
for f in $T/aars/*.aar; do
  b=$(basename $f .aar); x=$T/aar-res/$b
  if [ ! -f $x/.unpacked ] || [ $f -nt $x/.unpacked ]; then
    rm -rf $x; mkdir -p $x
    unzip -q -o $f -d $x 'res/*' AndroidManifest.xml classes.jar 2>/dev/null || true
    if [ -d $x/res ]; then
      find $x/res -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find $x/res -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch $x/.unpacked
  fi
  [ -f $x/classes.jar ] && unzip -qq -o $x/classes.jar -x META-INF/MANIFEST.MF -d $T/classes 2>/dev/null || true
  if [ -d $x/res ] && [ -n "$(ls -A $x/res)" ]; then
    S="$S -S $x/res"
    P="$P:$(grep -o 'package="[^"]*"' $x/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
  fi
done

rm -rf $T/src && mkdir -p $T/src
(cd $B/src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > $T/all-sources.txt
grep -v '^#' $OOB | sed '/^[[:space:]]*$/d' | sort > $T/out-of-build.txt || true
comm -23 $T/all-sources.txt $T/out-of-build.txt > $T/in-build.txt
(cd $B/src/main/java && tar cf - -T $T/in-build.txt) | (cd $T/src && tar xf -)

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
# The app's R; the former library modules com.core.engine, com.core.video, com.lanrorex.novel share it.
aapt package -f -m --auto-add-overlay -M $B/src/main/AndroidManifest.xml -I $FW \
  -S $B/src/main/res $S $([ -d $B/src/main/assets ] && echo -A $B/src/main/assets) \
  --extra-packages com.core.engine:com.core.video:com.lanrorex.novel${P} \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.wandou.plan.xczj
EOF
