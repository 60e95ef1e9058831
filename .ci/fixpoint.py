#!/usr/bin/env python3
"""Finds the source files that compile together: compiles src/main/java (less build-exclude.txt) plus
stubs/android with kotlinc and javac, adds every file with an error to build-exclude.txt, and
repeats until both compile. Run from the repo root after `mvn clean generate-sources` (app classes left in target/classes would hide errors):
    python3 .ci/fixpoint.py [--start-from-all]
--start-from-all tries every file again. Errors go to /tmp/fp-errors.txt (FP_TMP=/tmp/x puts all scratch files under /tmp/x-*)."""
import os,re,subprocess,sys,shutil,time
root=os.getcwd()
tmp=os.environ.get('FP_TMP','/tmp/fp')
def mvn_cp(args):
    subprocess.run(['mvn','-B','-q','dependency:build-classpath','-Dmdep.outputFile='+tmp+'-cp.txt']+args,check=True)
    return open(tmp+'-cp.txt').read().strip().split(':')
subprocess.run(['mvn','-B','-q','dependency:list','-DoutputFile='+tmp+'-deps.txt'],check=True)
test_only=[l.split()[0].split(':')[:2] for l in open(tmp+'-deps.txt') if l.strip() and l.split()[0].endswith(':test')]
cp=[p for p in mvn_cp([]) if p.endswith('.jar') and not any('/%s/%s/'%(g.replace('.','/'),a) in p for g,a in test_only)]
cp=[os.path.join(root,'target/classes')]+cp
kver=re.search(r'<kotlin.version>([^<]+)<',open('pom.xml').read()).group(1)
with open(tmp+'-kotlinc.xml','w') as f:
    f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
            '<artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin'
            '</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency>'
            '</dependencies></project>' % kver)
kcp=':'.join(mvn_cp(['-f',tmp+'-kotlinc.xml']))
excl_file='build-exclude.txt'
def read_excl():
    return [l.strip() for l in open(excl_file) if l.strip() and not l.startswith('#')]
excl={e for e in read_excl() if os.path.exists('src/main/java/'+e.replace('?','$'))}
if '--start-from-all' in sys.argv: excl=set()
allsrc=[]
for base in ['src/main/java','stubs/android']:
    for dp,dn,fn in os.walk(base):
        for f in fn:
            if f.endswith(('.kt','.java')):
                allsrc.append((base,os.path.relpath(os.path.join(dp,f),base)))
def included():
    ex={e.replace('?','$') for e in excl}
    return [(b,r) for b,r in allsrc if not (b=='src/main/java' and r in ex)]
out=tmp
errlog=open(tmp+'-errors.txt','w')
def run_kotlinc(files):
    shutil.rmtree(out+'/kt',ignore_errors=True); os.makedirs(out+'/kt')
    arg=out+'/kt-args.txt'
    with open(arg,'w') as a:
        a.write('-no-stdlib -no-reflect -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:warn -d %s/kt -cp %s\n'%(out,':'.join(cp)))
        for b,r in files: a.write(os.path.join(root,b,r)+'\n')
    p=subprocess.run(['java','-Xmx8g','-Xss4m','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+arg],capture_output=True,text=True)
    return p.returncode,p.stdout+p.stderr
def run_javac(files):
    shutil.rmtree(out+'/java',ignore_errors=True); os.makedirs(out+'/java')
    arg=out+'/j-args.txt'
    with open(arg,'w') as a:
        a.write('-nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 --release 17 -d %s/java -cp %s\n'%(out,':'.join([out+'/kt']+cp)))
        for b,r in files:
            if r.endswith('.java'): a.write(os.path.join(root,b,r)+'\n')
    p=subprocess.run(['javac','-J-Xmx6g','@'+arg],capture_output=True,text=True)
    return p.returncode,p.stdout+p.stderr
def bad_files(text):
    bad=set()
    for m in re.finditer(r'^(?:e: (?:file://)?)?([^:\n ]+\.(?:kt|java)):(\d+)(?::\d+)?:? (?:error: )?',text,re.M):
        path=m.group(1)
        line=text[m.start():text.find('\n',m.start())]
        if line.startswith('e: ') or ': error:' in line:
            bad.add(path if path.startswith('/') else os.path.join(root,path))
    return bad
def rel(path):
    for b in ['src/main/java','stubs/android']:
        pre=os.path.join(root,b)+'/'
        if path.startswith(pre): return b,path[len(pre):]
    return None,path
it=0
while True:
    it+=1
    files=included(); t=time.time()
    rc,txt=run_kotlinc(files)
    bad=bad_files(txt) if rc else set()
    phase='kotlinc'
    if rc and not bad:
        print(txt[-3000:]); sys.exit('kotlinc failed without file errors')
    if not bad:
        rc,txt=run_javac(files); phase='javac'
        bad=bad_files(txt) if rc else set()
        if rc and not bad:
            print(txt[-3000:]); sys.exit('javac failed without file errors')
    errlog.write('=== iteration %d %s\n'%(it,phase)); errlog.write(txt); errlog.flush()
    stubbad=[p for p in bad if rel(p)[0]=='stubs/android']
    if stubbad: print('stub files failing:',stubbad)
    new={rel(p)[1] for p in bad if rel(p)[0]=='src/main/java'}
    print('iter %d %s: %d files, %d failing, %.0fs'%(it,phase,len(files),len(new),time.time()-t),flush=True)
    if not bad: break
    if stubbad and not new: sys.exit('only stub files fail')
    excl|=new
    with open(excl_file,'w') as f:
        f.write('# source files (relative to src/main/java) left out of the build until they compile\n')
        for e in sorted(excl): f.write(e.replace('$','?')+'\n')  # Ant reads $$ as $
print('done: %d included, %d excluded'%(len(included()),len(excl)))
